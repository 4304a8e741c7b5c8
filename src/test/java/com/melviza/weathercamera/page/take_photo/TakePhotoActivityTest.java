package com.melviza.weathercamera.page.take_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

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

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(HostRunner.class)
public class TakePhotoActivityTest {
    private Application mApp;

    /** The device: a back camera, a GPS fix in Shanghai (stand-in data: 多云 26.0°C), permissions given. */
    @Before
    public void device() {
        mApp = RuntimeEnvironment.getApplication();
        Host.device(121.4737, 31.2304);
    }

    private void grant() {
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private ActivityController<TakePhotoActivity> launch() {
        Router.navToTakePhoto(mApp, false);
        Intent routed = shadowOf(mApp).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), routed.getComponent().getClassName());
        return Robolectric.buildActivity(TakePhotoActivity.class, routed).setup();
    }

    private TakePhotoActivity open() {
        return launch().get();
    }

    private static TakePhotoVM vm(TakePhotoActivity a) {
        return new ViewModelProvider(a, new ViewModelProvider.NewInstanceFactory()).get(TakePhotoVM.class);
    }

    private static Camera camera(TakePhotoActivity a) {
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
        assertEquals(10, ((ViewPager2) a.findViewById(R.id.vp_ftp_stickers)).getCurrentItem());
        Host.waitFor(() -> a.findViewById(R.id.tv_vcws0_datecity) != null
                && text(a, R.id.tv_vcws0_datecity).endsWith("\u4e0a\u6d77\u5e02"));
        assertEquals("26.0\u00b0C", text(a, R.id.tv_vcws0_temperature));
        assertTrue(text(a, R.id.tv_vcws0_weather).endsWith("\u591a\u4e91"));

        Camera open = camera(a);
        c.pause();
        assertNull(camera(a));
        assertTrue(shadowOf(open).isReleased());
        c.resume();
        assertTrue(shadowOf(camera(a)).isPreviewing());
    }

    @Test
    public void swipeAndTabsChooseTheSticker() {
        grant();
        TakePhotoActivity a = open();
        ViewPager2 vp = a.findViewById(R.id.vp_ftp_stickers);
        vp.setCurrentItem(11, true);
        assertEquals(StickersEnum.CWEATHER1, vm(a).getStickerBO());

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

    @Test
    public void shutterSavesThePhotoAndOpensTheEditor() {
        grant();
        TakePhotoActivity a = open();
        a.findViewById(R.id.tv_ftp_time).performClick();
        ((ViewPager2) a.findViewById(R.id.vp_ftp_stickers)).setCurrentItem(3, false);
        a.findViewById(R.id.iv_ftp_shutter).performClick();

        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        File photo = new File(edit.getStringExtra("key_photo_path"));
        assertEquals(FilePathUtils.IMAGE_PATH, photo.getParent() + File.separator);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), size);
        assertEquals(ShadowJpegCamera.WIDTH, size.outWidth);
        assertEquals(ShadowJpegCamera.WIDTH, edit.getIntExtra("key_bmp_width", 0));
        assertEquals(ShadowJpegCamera.HEIGHT, edit.getIntExtra("key_bmp_height", 0));
        assertEquals(StickersEnum.TIME3, GsonUtils.fromJson(edit.getStringExtra("key_bo"), StickersEnum.class));
        assertEquals(1, edit.getIntExtra("key_menu_index", -1));
        assertTrue(edit.hasExtra("key_point"));
        Robolectric.buildActivity(PhotoEditActivity.class, edit).setup();
    }

    @Test
    public void asksForPermissionsAndOpensTheCameraOnceGranted() {
        ActivityController<TakePhotoActivity> c = launch();
        TakePhotoActivity a = c.get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(a).getNextStartedActivity();
        assertNull(camera(a));
        a.findViewById(R.id.iv_ftp_shutter).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // the user grants in the system dialog, which paused the screen
        grant();
        c.pause().resume();
        assertTrue(shadowOf(camera(a)).isPreviewing());
    }

    @Test
    public void praiseShowsOnALaterDayOnlyOnce() {
        grant();
        open();
        assertEquals(0, praises());
        open();
        assertEquals(1, praises());
        open();
        assertEquals(1, praises());
        GlobalConfig.setLongMillisPraise(mApp, System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertTrue(TakePhotoActivity.isOverDay(mApp));
        open();
        assertEquals(2, praises());
    }

    private static long praises() {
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
