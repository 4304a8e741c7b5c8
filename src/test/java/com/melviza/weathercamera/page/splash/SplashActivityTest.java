/*
 * Runs the splash screen under Robolectric, through HostRunner, for four cases: a first run
 * answered with accept, a first run answered with refuse, a later run that skips the dialog, and a
 * splash destroyed early. The helpers share the main looper's paused clock and the Robolectric
 * log. idle() moves the clock forward. splashAds() counts splash-ad requests through the log.
 * firstRun() wipes the stored agreement, launches the screen, checks the dialog and presses one of
 * its buttons. Log lines pile up across tests, so every count is compared with a baseline taken
 * just before the step it checks.
 */
package com.melviza.weathercamera.page.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.blankj.utilcode.util.SPUtils;
import com.melviza.component_base.sp.SPManager;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.host.HostRunner;
import com.melviza.weathercamera.page.take_photo.TakePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(HostRunner.class)
public class SplashActivityTest {

    private static void idle(long ms) {
        // Tasks posted with a delay run only once the clock reaches them, so idle(0) runs what is
        // already due and nothing that is timed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** How often the splash ad was asked for. */
    private static int splashAds() {
        // The SMHolder class shown here writes one debug line under this tag on every
        // createSplashView call, so this count rises by exactly one per request.
        return ShadowLog.getLogsForTag("SMHolder").size();
    }

    /**
     * A first run: nothing stored, the agreement dialog shows and no splash ad is asked for before it is answered;
     * the given button is pressed.
     */
    private static SplashActivity firstRun(int button) {
        // With the first-use preference file empty, no agreement is stored, and the activity must
        // show the dialog instead of going on.
        SPUtils.getInstance(SPManager.Constants.SP_FIRST_USE).clear();
        int ads = splashAds();
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cast holds because the AgreementDialog class shown here extends AlertDialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.agreement_notice1), shadowOf(d).getMessage().toString());
        assertEquals(ads, splashAds());
        d.getButton(button).performClick();
        // This runs the click's posted work at the current time only, so the test can then step
        // through the timed launch itself.
        idle(0);
        return a;
    }

    private static void assertOpensCamera(SplashActivity a) {
        // getNextStartedActivity removes the intent it returns, so a second call sees only later
        // starts.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSplash", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void acceptStoresAgreementStartsSdksThenOpensCamera() {
        // More "devlog" lines after the accept show that the SDK start-up ran.
        int sdkInits = ShadowLog.getLogsForTag("devlog").size();
        int ads = splashAds();
        SplashActivity a = firstRun(DialogInterface.BUTTON_POSITIVE);
        assertTrue(SPManager.INSTANCE.getAgreement());
        assertTrue(ShadowLog.getLogsForTag("devlog").size() > sdkInits);
        assertEquals(ads + 1, splashAds());
        // Together with the next two checks, this pins the camera launch to more than 1000 ms and
        // at most 2000 ms after the click.
        idle(1000);
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(1000);
        assertOpensCamera(a);
    }

    @Test
    public void refuseStoresFalseAndStays() {
        SplashActivity a = firstRun(DialogInterface.BUTTON_NEGATIVE);
        // Refusing still writes the key, so a stored false differs from nothing stored, and the
        // next launch will not show the dialog again.
        assertTrue(SPUtils.getInstance(SPManager.Constants.SP_FIRST_USE).contains(SPManager.Constants.KEY_AGREEMENT));
        assertFalse(SPManager.INSTANCE.getAgreement());
        // Five seconds is well past the 2-second launch, so nothing is scheduled after a refusal.
        idle(5000);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void secondRunSkipsDialogAndIgnoresBack() {
        SPManager.INSTANCE.setAgreement(true);
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // A full down-and-up back press during the countdown must not finish the splash.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        idle(2000);
        assertOpensCamera(a);
    }

    @Test
    public void aSplashDestroyedBeforeItsTimerOpensNothing() {
        SPManager.INSTANCE.setAgreement(true);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // The activity is destroyed at 500 ms, before the 2-second launch. Idling 3000 ms more
        // then proves that the timer was cancelled and did not fire against a dead activity.
        idle(500);
        c.pause().stop().destroy();
        idle(3000);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
