/*
 * Drives the camera screen as the app would. It is opened through Router, needs permissions, turns
 * a location fix into weather, lets the user pick a sticker by swiping or by tabs, and on the
 * shutter saves a photo and hands it and the sticker to the editor. It also checks the once-a-day
 * praise dialog and the settings button. The tests reach inside through small helpers. vm() gets
 * the activity's own view model. camera() reads the container fragment's private camera field.
 * sticker() searches the fragment tree for the page that is on screen. Native graphics mode is set
 * so that bitmaps decode to real pixels, which the upright-photo check needs.
 */
package com.melviza.weathercamera.page.take_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.melviza.weathercamera.host.Host.near;
import static com.melviza.weathercamera.host.ShadowJpegCamera.GRASS;
import static com.melviza.weathercamera.host.ShadowJpegCamera.SKY;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dotools.dtcommon.privacy.PraiseDialog;
import com.melviza.component_base.router.Router;
import com.melviza.component_base.util.FilePathUtils;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.host.Host;
import com.melviza.weathercamera.host.HostRunner;
import com.melviza.weathercamera.host.ShadowJpegCamera;
import com.melviza.weathercamera.page.photo_edit.PhotoEditActivity;
import com.melviza.weathercamera.page.setting.SettingActivity;
import com.melviza.weathercamera.stickers.StickersEnum;
import com.melviza.weathercamera.utils.GlobalConfig;
import com.melviza.weathercamera.widget.stickers.StickerView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotoActivityTest {
    private Application mApp;

    /** The device: a back camera, a GPS fix in Shanghai (stand-in data: 多云 26.0°C), permissions given. */
    @Before
    public void device() {
        mApp = RuntimeEnvironment.getApplication();
        // This runs before each test, so every test starts from the same device. Permissions are
        // granted separately by grant(), which lets the permission test start without them.
        Host.device(121.4737, 31.2304);
    }

    private void grant() {
        // As the permission test checks, the activity asks for these starting with CAMERA and
        // ending with WRITE_EXTERNAL_STORAGE.
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private ActivityController<TakePhotoActivity> launch() {
        // The intent comes from Router and is fed to buildActivity, so the activity gets exactly
        // the extras the app's own navigation puts in. setup() then runs the lifecycle up to
        // resumed and visible.
        Router.navToTakePhoto(mApp, false);
        Intent routed = shadowOf(mApp).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), routed.getComponent().getClassName());
        return Robolectric.buildActivity(TakePhotoActivity.class, routed).setup();
    }

    private TakePhotoActivity open() {
        return launch().get();
    }

    private static TakePhotoVM vm(TakePhotoActivity a) {
        // The provider returns the instance the activity already stored under the default key for
        // TakePhotoVM. The factory is used only if none exists yet.
        return new ViewModelProvider(a, new ViewModelProvider.NewInstanceFactory()).get(TakePhotoVM.class);
    }

    private static Camera camera(TakePhotoActivity a) {
        // This is null whenever no camera is open, as after a pause or before the permissions are
        // granted.
        return ReflectionHelpers.getField(a.getSupportFragmentManager().findFragmentById(R.id.fl_atp_container), "mCamera");
    }

    private static String text(TakePhotoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void opensPreviewingWithTheWeatherOfTheLocation() {
        grant();
        ActivityController<TakePhotoActivity> c = launch();
        TakePhotoActivity a = c.get();
        assertTrue(shadowOf(camera(a)).isPreviewing());
        assertEquals(90, shadowOf(camera(a)).getDisplayOrientation());
        assertEquals(StickersEnum.CWEATHER0, vm(a).getStickerBO());
        // The default weather list puts CWEATHER0 at page 10, and page 11 is CWEATHER1, as the
        // next test shows.
        assertEquals(10, ((ViewPager2) a.findViewById(R.id.vp_ftp_stickers)).getCurrentItem());
        // The sticker's views are inflated after setup, so the view must be non-null before its
        // text is read. waitFor keeps polling until the city from the location appears.
        Host.waitFor(() -> a.findViewById(R.id.tv_vcws0_datecity) != null
                && text(a, R.id.tv_vcws0_datecity).endsWith("\u4e0a\u6d77\u5e02"));
        assertEquals("26.0\u00b0C", text(a, R.id.tv_vcws0_temperature));
        assertTrue(text(a, R.id.tv_vcws0_weather).endsWith("\u591a\u4e91"));

        // Pausing must release the camera and clear the field. Resuming must open a fresh camera
        // and start its preview.
        Camera open = camera(a);
        c.pause();
        assertNull(camera(a));
        assertTrue(shadowOf(open).isReleased());
        c.resume();
        assertTrue(shadowOf(camera(a)).isPreviewing());
    }

    @Test
    public void withoutAKnownFixTheWeatherComesWithTheNextFix() {
        grant();
        LocationManager lm = mApp.getSystemService(LocationManager.class);
        // With no last-known GPS fix, the view model has no location until a fix is delivered.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        TakePhotoActivity a = open();
        // Pending work is drained first, so the null below means that no location came from
        // anywhere else.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(vm(a).getLocation().getValue());
        Location guangzhou = new Location(LocationManager.GPS_PROVIDER);
        guangzhou.setLongitude(113.3612);
        guangzhou.setLatitude(23.1247);
        // The simulated fix reaches the registered listeners, and from it the city and the
        // temperature update to the new place's values.
        shadowOf(lm).simulateLocation(guangzhou);
        Host.waitFor(() -> a.findViewById(R.id.tv_vcws0_datecity) != null
                && text(a, R.id.tv_vcws0_datecity).endsWith("\u5e7f\u5dde\u5e02"));
        assertEquals("27.5\u00b0C", text(a, R.id.tv_vcws0_temperature));
    }

    @Test
    public void swipeAndTabsChooseTheSticker() {
        grant();
        TakePhotoActivity a = open();
        ViewPager2 vp = a.findViewById(R.id.vp_ftp_stickers);
        vp.setCurrentItem(11, true);
        assertEquals(StickersEnum.CWEATHER1, vm(a).getStickerBO());

        // The time tab swaps in a 5-item list and selects its first sticker, TIME0.
        a.findViewById(R.id.tv_ftp_time).performClick();
        assertEquals(5, vp.getAdapter().getItemCount());
        assertEquals(StickersEnum.TIME0, vm(a).getStickerBO());
        vp.setCurrentItem(2, true);
        assertEquals(StickersEnum.TIME2, vm(a).getStickerBO());

        // a time sticker is not in the weather list: the weather tab starts at its first sticker
        a.findViewById(R.id.tv_ftp_weather).performClick();
        assertEquals(0, vp.getCurrentItem());
        assertEquals(StickersEnum.WEATHER0, vm(a).getStickerBO());
    }

    /** The view of the laid-out sticker page showing the sticker, in any fragment under fm. */
    private static StickerView sticker(FragmentManager fm, StickersEnum se) {
        // FragmentStateAdapter leaves the pages next to the current one created but caps them at
        // STARTED. Requiring isResumed therefore picks the page actually shown. The search
        // recurses into child fragment managers and gives null if no such page exists.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof StickersVPFragment && ((StickersVPFragment) f).getSticker() == se && f.isResumed()) {
                return ReflectionHelpers.getField(f, "mSticker");
            }
            StickerView v = sticker(f.getChildFragmentManager(), se);
            if (v != null) return v;
        }
        return null;
    }

    private static void touch(StickerView v, int action, float x, float y) {
        // The coordinates are in the view's own frame, and the times are all zero. The event is
        // recycled after dispatch because obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void dragThenShutterSavesThePhotoUprightAndOpensTheEditorWithTheStickerThere() {
        grant();
        TakePhotoActivity a = open();
        a.findViewById(R.id.tv_ftp_time).performClick();
        ((ViewPager2) a.findViewById(R.id.vp_ftp_stickers)).setCurrentItem(3, false);
        // Jumping without animation still lays the new page out later, so the test waits until its
        // fragment is resumed.
        Host.waitFor(() -> sticker(a.getSupportFragmentManager(), StickersEnum.TIME3) != null);
        StickerView dragged = sticker(a.getSupportFragmentManager(), StickersEnum.TIME3);
        // The drag below goes from (100,100) to (130,140), a move of (30,40), so the sticker must
        // end up moved by the same amount.
        PointF to = new PointF(dragged.getX() + 30, dragged.getY() + 40);
        touch(dragged, MotionEvent.ACTION_DOWN, 100, 100);
        touch(dragged, MotionEvent.ACTION_MOVE, 130, 140);
        touch(dragged, MotionEvent.ACTION_UP, 130, 140);
        assertEquals(to, at(dragged));
        // The main looper is drained so that work posted after the drag is done before the shutter
        // reads the position.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.iv_ftp_shutter).performClick();

        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        File photo = new File(edit.getStringExtra("key_photo_path"));
        // getParent() has no trailing separator, so one is appended to match IMAGE_PATH.
        assertEquals(FilePathUtils.IMAGE_PATH, photo.getParent() + File.separator);
        // the sensor is turned a quarter, as the preview is: the saved photo stands upright, sky over grass
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        // The saved width equals the camera's HEIGHT, so the photo was turned a quarter. Sky must
        // then be near the top (y 100) and grass lower down (y 540).
        assertEquals(ShadowJpegCamera.HEIGHT, saved.getWidth());
        assertTrue(near(saved.getPixel(240, 100), SKY) && near(saved.getPixel(240, 540), GRASS));
        // The size extras are swapped in the same way: the width is the camera's HEIGHT and the
        // height its WIDTH.
        assertEquals(ShadowJpegCamera.HEIGHT, edit.getIntExtra("key_bmp_width", 0));
        assertEquals(ShadowJpegCamera.WIDTH, edit.getIntExtra("key_bmp_height", 0));
        // The sticker travels as JSON and is read back with Gson to the same enum constant. A time
        // sticker comes with menu index 1.
        assertEquals(StickersEnum.TIME3, GsonUtils.fromJson(edit.getStringExtra("key_bo"), StickersEnum.class));
        assertEquals(1, edit.getIntExtra("key_menu_index", -1));
        assertEquals(to, edit.getParcelableExtra("key_point"));

        // A TestScheduler's time does not move until the test advances it, so the editor's
        // one-second and two-second steps happen only when this clock is moved.
        TestScheduler clock = Host.rxClock();
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, edit).setup().get();
        FragmentManager fm = editor.getSupportFragmentManager();
        GPUImageView preview = editor.findViewById(R.id.iv_fpe_preview);
        Host.waitFor(clock, () -> preview.capture() != null && sticker(fm, StickersEnum.TIME3) != null);
        // In the editor's preview, the top quarter must still be sky and the bottom quarter grass,
        // so the photo also shows upright there.
        Bitmap shown = preview.capture();
        assertTrue(near(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 4), SKY));
        assertTrue(near(shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 3 / 4), GRASS));
        assertEquals(to, at(sticker(fm, StickersEnum.TIME3)));
        // a second after it opens the editor clicks its time tab, which reloads the stickers: this one stays put
        TextView tab = editor.findViewById(R.id.tv_fpe_tt);
        Host.waitFor(clock, () -> tab.getCurrentTextColor() == ColorUtils.getColor(R.color.template_selected)
                && sticker(fm, StickersEnum.TIME3) != null);
        assertEquals(to, at(sticker(fm, StickersEnum.TIME3)));
        // Two more seconds of Rx time, plus a drained main looper, must still leave the sticker
        // where it was dragged.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(to, at(sticker(fm, StickersEnum.TIME3)));
    }

    private static PointF at(StickerView v) {
        return new PointF(v.getX(), v.getY());
    }

    @Test
    public void asksForPermissionsAndOpensTheCameraOnceGranted() {
        ActivityController<TakePhotoActivity> c = launch();
        TakePhotoActivity a = c.get();
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[asked.length - 1]);
        // This drops any intent started during launch, so the assertNull after the shutter sees
        // only what the click started.
        shadowOf(a).getNextStartedActivity();
        assertNull(camera(a));
        // With no camera open, the shutter must start nothing.
        a.findViewById(R.id.iv_ftp_shutter).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // the user grants in the system dialog, which paused the screen
        grant();
        // The pause and resume stand for the system dialog coming and going. The camera opens on
        // resume once the permissions are held.
        c.pause().resume();
        assertTrue(shadowOf(camera(a)).isPreviewing());
    }

    @Test
    public void praiseShowsOnALaterDayOnlyOnce() {
        grant();
        open();
        // The first open shows no praise, and the second shows one. The third shows no new one on
        // the same day.
        assertEquals(0, praises());
        open();
        assertEquals(1, praises());
        open();
        assertEquals(1, praises());
        // The stored praise time is set to 86,400,000 ms (24 hours) before now, which makes
        // isOverDay true, so the next open shows a second praise.
        GlobalConfig.setLongMillisPraise(mApp, System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertTrue(TakePhotoActivity.isOverDay(mApp));
        open();
        assertEquals(2, praises());
    }

    private static long praises() {
        // This counts every shown dialog that is a PraiseDialog, whichever activity showed it.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PraiseDialog).count();
    }

    @Test
    public void settingsButtonOpensSettings() {
        grant();
        TakePhotoActivity a = open();
        a.findViewById(R.id.iv_ftp_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
