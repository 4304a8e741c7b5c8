/*
 * Test-side helpers for driving what a device would do by itself. HostRunner calls freshInstall
 * around each app's creation to reset utilcode's static state. Tests call device to give the phone
 * a back camera and a GPS fix, and near to compare JPEG pixels. waitFor polls a condition on the
 * test thread, running the main looper between looks, so results that background threads post back
 * are delivered. rxClock swaps Rx's computation scheduler for a TestScheduler that only moves when
 * the clock-taking waitFor advances it, until RxJavaPlugins.reset runs again.
 */
package com.melviza.weathercamera.host;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** What a device does on its own and a test has to drive: time passing on the main thread. */
public final class Host {
    /**
     * Not instantiable; every member is static.
     */
    private Host() {
    }

    /**
     * Each test's app is a fresh install: utilcode forgets the last test's app and the preferences and disk caches it
     * opened for it, before the new app is created, and is pointed at the new app once it is.
     */
    public static void freshInstall(boolean created) throws ReflectiveOperationException {
        // The reset drops scheduler handlers a previous test installed, such as rxClock's
        // TestScheduler.
        RxJavaPlugins.reset();
        Field app = Utils.class.getDeclaredField("sApp");
        app.setAccessible(true);
        app.set(null, created ? RuntimeEnvironment.getApplication() : null);
        // These static maps hold the SPUtils and CacheDiskUtils instances already handed out.
        // Clearing them means the next getInstance builds new ones rather than returning instances
        // opened for the previous test's app.
        for (Field cache : new Field[]{SPUtils.class.getDeclaredField("SP_UTILS_MAP"),
                CacheDiskUtils.class.getDeclaredField("CACHE_MAP")}) {
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** A phone with a back camera, its sensor turned a quarter, and a GPS fix at the given place. */
    public static void device(double lon, double lat) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // The info is registered under id CAMERA_FACING_BACK, which is 0, so opening camera 0
        // finds this back-facing entry.
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, back);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        // The fix is handed to the shadow of the platform location service as the GPS provider's
        // location.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** Whether a pixel is the colour, each of red, green and blue within JPEG's error. */
    public static boolean near(int color, int expected) {
        // Shifts 0, 8 and 16 compare blue, green and red, and alpha is never compared. For
        // example, 0xFF5AA0E6 against 0xFF60A0E0 differs by 6 in red and 6 in blue, well within
        // 24, so it counts as near.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((color >> shift & 0xff) - (expected >> shift & 0xff)) > 24) return false;
        }
        return true;
    }

    /**
     * Rx's delays (the editor's tab after 1 s, sticker page after 100 ms, capture after 500 ms) on a test clock that
     * moves only while a test waits on it: this host can take over 1 s to lay a screen out, which a device does not.
     */
    public static TestScheduler rxClock() {
        TestScheduler clock = new TestScheduler();
        // Operators that default to the computation scheduler, such as delay and timer, now run on
        // this clock until RxJavaPlugins.reset.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        return clock;
    }

    /** As waitFor, moving the Rx clock on 50 ms at each look. */
    public static void waitFor(TestScheduler clock, BooleanSupplier condition) {
        waitFor(() -> {
            // Every look advances the clock by 50 ms before checking. A 1 s delay therefore fires
            // on the 20th look, about 400 ms of wall time given the 20 ms sleep.
            clock.advanceTimeBy(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper, waiting for background work (network, Rx), until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, so a condition that never holds fails after about 10 s
        // instead of hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        // The condition is checked before the looper runs, so an already-true condition returns
        // without idling anything.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in 10 s");
            }
            // idle() runs every task already queued on the main looper. The sleep then gives
            // background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
