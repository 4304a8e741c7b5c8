/*
 * Hosts the legacy CameraFragment in a bare support FragmentActivity on a device in Beijing with a
 * back camera and location and camera permissions. The tests drive it through clicks, lifecycle
 * calls and onActivityResult. They read private state (modelViews, camera, photoFilePath) through
 * ReflectionHelpers. Asynchronous outcomes are awaited with Host.waitFor: loading_layout going
 * GONE marks the weather's arrival, and the photoTaken flag marks a finished photo. tearDown
 * destroys the activity the way a user leaving would. It also resets StrictMode, which one test
 * tightens.
 */
package com.melviza.weathercamera.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.melviza.weathercamera.CameraFragment;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.base.AppConfig;
import com.melviza.weathercamera.bean.WeatherVO;
import com.melviza.weathercamera.host.Host;
import com.melviza.weathercamera.host.HostRunner;
import com.melviza.weathercamera.host.ShadowJpegCamera;
import com.melviza.weathercamera.util.ObjectCache;
import com.melviza.weathercamera.util.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** CameraFragment hosted by a bare support FragmentActivity, on a device at a known place with a back camera. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraFragmentTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Null until host() runs, which is why tearDown checks it.
     */
    private ActivityController<FragmentActivity> mController;
    private FragmentActivity mActivity;
    private CameraFragment mFragment;

    @Before
    public void setUp() {
        // Runs before every test. Tests that need another place, such as Shanghai, call
        // Host.device again before host().
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        Host.device(116.4074, 39.9042);
    }

    private LocationManager locationManager() {
        return (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
    }

    private void host() {
        // setup() takes the activity to resumed, and commitNow attaches the fragment
        // synchronously. The final idle runs whatever the fragment posted during start, such as
        // opening the camera.
        mController = Robolectric.buildActivity(FragmentActivity.class).setup();
        mActivity = mController.get();
        mFragment = new CameraFragment();
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves as a user does, so the fragment stops its weather and location requests and frees the camera. */
    @After
    public void tearDown() {
        // The controller is taken through pause, stop and destroy in lifecycle order.
        if (mController != null) mController.pause().stop().destroy();
        // The StrictMode reset is needed because one test installs a death penalty for file Uri
        // exposure, and that policy would otherwise stay for later tests in the same process.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    private void hostAndWaitForWeather() {
        host();
        // The loading layout disappears once the weather is in, so this is the wait for it.
        Host.waitFor(() -> view(R.id.loading_layout).getVisibility() == View.GONE);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // Unchecked cast to whatever type the caller assigns. A wrong type fails as a
        // ClassCastException where the view is used.
        return (T) mFragment.getView().findViewById(id);
    }

    /** The share page's own views (its close_btn shares the id with the settings panel's). */
    private View sharePage(int id) {
        // The search is limited to the bottom pager, so close_btn resolves to the share page's
        // button, not the settings panel's.
        return this.<ViewPager>view(R.id.bottom_viewpager).findViewById(id);
    }

    private Bitmap shown() {
        // Assumes photo_img holds a BitmapDrawable. Tests use identity on this Bitmap to tell a
        // new photo from the old one.
        return ((BitmapDrawable) this.<ImageView>view(R.id.photo_img).getDrawable()).getBitmap();
    }

    /** Within JPEG's error of the colour. */
    private static boolean near(int pixel, int color) {
        // The tolerance is the sum of the red, green and blue differences, below 40, which is
        // stricter overall than Host.near's 24 per channel. For example, (92,160,228) against SKY
        // (90,160,230) sums to 4, so it counts as near.
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
    }

    /** The overlay the model pager shows, which must be on screen. */
    private View overlay() {
        ViewPager models = view(R.id.viewpager);
        List<?> pages = ReflectionHelpers.getField(mFragment, "modelViews");
        // The pager's position is taken modulo the list size, so positions past the end wrap
        // around. For example, item 7 of 5 pages selects page 2.
        View page = (View) pages.get(models.getCurrentItem() % pages.size());
        assertTrue(page.isShown());
        return page;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private boolean previewing() {
        // The camera is null when it was never opened, as when it is held elsewhere, so
        // previewing() is then false.
        Camera camera = ReflectionHelpers.getField(mFragment, "camera");
        return camera != null && shadowOf(camera).isPreviewing();
    }

    @Test
    public void backCameraPreviewsAndLoadingShowsUntilWeather() {
        host();
        assertTrue(previewing());
        // Camera id 0 is the back camera Host.device registered, and no alert means GPS was on.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, view(R.id.loading_layout).getVisibility());
        Host.waitFor(() -> view(R.id.loading_layout).getVisibility() == View.GONE);
        assertTrue(this.<ViewPager>view(R.id.viewpager).getAdapter() != null);
        // The fragment stores the weather it received in ObjectCache under "weather". The area
        // code shows it is Beijing's.
        WeatherVO kept = (WeatherVO) ObjectCache.read("weather");
        assertEquals(0, kept.result);
        assertEquals("101010100", kept.weather.getCity().getData().getAreacode());
    }

    @Test
    public void shutterHdShareAndClose() throws Exception {
        hostAndWaitForWeather();
        view(R.id.camera_btn).performClick();
        // photoTaken is read directly off the fragment and is polled until the picture has been
        // processed.
        Host.waitFor(() -> mFragment.photoTaken);
        assertEquals(View.GONE, view(R.id.cameraView).getVisibility());
        // Page 1 of the bottom pager is the share page.
        assertEquals(1, this.<ViewPager>view(R.id.bottom_viewpager).getCurrentItem());
        Bitmap photo = shown();
        assertEquals(AppConfig.screenWidth, photo.getWidth());
        assertEquals(AppConfig.screenWidth, photo.getHeight());
        int w = photo.getWidth();
        // A square of the screen width, with sky near the top centre and grass near the bottom.
        // The sensor's quarter-turned frame from ShadowJpegCamera.picture() must therefore come
        // out upright.
        assertTrue(near(photo.getPixel(w / 2, 2), ShadowJpegCamera.SKY) && near(photo.getPixel(w / 2, w - 3), ShadowJpegCamera.GRASS));

        sharePage(R.id.hd_btn).performClick();
        // HD replaces the shown bitmap asynchronously, so the test waits for a different object,
        // then checks that a corner pixel changed.
        Host.waitFor(() -> shown() != photo);
        assertNotEquals(photo.getPixel(5, 5), shown().getPixel(5, 5));
        sharePage(R.id.hd_btn).performClick();
        // Turning HD off brings back the very same Bitmap object, not a re-decoded copy.
        assertSame(photo, shown());

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure()
                .penaltyDeathOnFileUriExposure().build());
        sharePage(R.id.config_btn).performClick();
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shot = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent carries the image in
        // EXTRA_STREAM. Decoding it through the ContentResolver proves the Uri can actually be
        // read.
        assertTrue(BitmapFactory.decodeStream(mApp.getContentResolver().openInputStream(shot)).getWidth() > 0);

        sharePage(R.id.hd_btn).performClick();
        // HD is pressed again before closing, so the page is closed with HD on.
        assertTrue(shown() != photo);
        sharePage(R.id.close_btn).performClick();
        assertEquals(View.VISIBLE, view(R.id.cameraView).getVisibility());
        assertEquals(View.GONE, view(R.id.photo_img).getVisibility());
        // Closing restores the preview: the camera view is shown again, the photo is hidden, and
        // the camera is previewing.
        assertTrue(previewing());

        // Closed with HD on: the next photo's first HD press makes its HD photo.
        view(R.id.camera_btn).performClick();
        Host.waitFor(() -> mFragment.photoTaken);
        Bitmap next = shown();
        sharePage(R.id.hd_btn).performClick();
        // The press must produce a new bitmap even though HD was left on.
        Host.waitFor(() -> shown() != next);
    }

    @Test
    public void cameraHeldElsewhereAtStartIsOpenedOnResume() {
        // The flag is set only while hosting and cleared in finally, so the resume below, and
        // later tests, can open the camera.
        ShadowJpegCamera.sHeldElsewhere = true;
        try {
            host();
        } finally {
            ShadowJpegCamera.sHeldElsewhere = false;
        }
        assertFalse(previewing());
        // pause then resume drives onResume, which must open the camera that failed at start.
        mController.pause().resume();
        assertTrue(previewing());
    }

    @Test
    public void aPhotoThatCannotBeReadStillOpensTheSharePage() {
        host();
        // The path points at a file that was never written, so reading the photo fails.
        ReflectionHelpers.setField(mFragment, "photoFilePath", new File(mApp.getCacheDir(), "none.jpg").getPath());
        // Delivers RESULT_OK for request code 2 straight to the fragment, with no Intent.
        mFragment.onActivityResult(2, Activity.RESULT_OK, null);
        Host.waitFor(() -> mFragment.photoTaken);
        assertEquals(1, this.<ViewPager>view(R.id.bottom_viewpager).getCurrentItem());
    }

    @Test
    public void galleryPhotoIsCroppedTo640() {
        host();
        view(R.id.album_btn).performClick();
        Intent pick = shadowOf(mActivity).getNextStartedActivity();
        // The album button must ask for content with ACTION_GET_CONTENT. The test answers that
        // intent with a file Uri of a 480 by 640 JPEG.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(mApp.getCacheDir(), "picked.jpg");
        FileIOUtils.writeFileFromBytesByStream(picked, ShadowJpegCamera.photo());
        shadowOf(mActivity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // receiveResult routes the answer to the fragment. Without any wait, the 480 by 640
        // picture is shown as 640 by 640.
        assertEquals(640, shown().getWidth());
        assertEquals(640, shown().getHeight());
        assertEquals(1, this.<ViewPager>view(R.id.bottom_viewpager).getCurrentItem());
    }

    @Test
    public void settingsKeepBoxesExclusiveStoreThemAndSwapModelPages() {
        hostAndWaitForWeather();
        // A copy is taken so the later check can tell the new page views from the old ones by
        // identity.
        List<Object> before = new ArrayList<>(ReflectionHelpers.<List<Object>>getField(mFragment, "modelViews"));
        CheckBox brief = view(R.id.chk_brief);
        brief.performClick();
        assertTrue(brief.isChecked());
        assertFalse(this.<CheckBox>view(R.id.chk_complex).isChecked());
        // Checking brief unchecks complex and stores model 1.
        assertEquals(1, Preferences.getInt("curmodel"));
        // The idle lets the model pager rebuild with the new pages before its children are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> after = ReflectionHelpers.getField(mFragment, "modelViews");
        ViewPager models = view(R.id.viewpager);
        assertTrue(models.getChildCount() > 0);
        for (int i = 0; i < models.getChildCount(); i++) {
            assertTrue(after.contains(models.getChildAt(i)));
            // Every child now on the pager comes from the new list and none from the old one, so
            // the pages were rebuilt rather than reused.
            assertFalse(before.contains(models.getChildAt(i)));
        }

        ViewPager settings = view(R.id.set_viewpager);
        view(R.id.units_layout).performClick();
        // The units entry switches the settings pager to page 1, and the language entry below
        // switches it to page 2.
        assertEquals(1, settings.getCurrentItem());
        CheckBox celsius = view(R.id.chk_temp_unit);
        celsius.performClick();
        // A checked box stores 0 and an unchecked one stores 1. The expected value is derived from
        // the box, so either starting state passes.
        assertEquals(celsius.isChecked() ? 0 : 1, Preferences.getInt("curtempunits"));

        view(R.id.back_btn).performClick();
        view(R.id.language_layout).performClick();
        assertEquals(2, settings.getCurrentItem());
        this.<CheckBox>view(R.id.chk_tw).performClick();
        assertTrue(this.<CheckBox>view(R.id.chk_tw).isChecked());
        assertFalse(this.<CheckBox>view(R.id.chk_zh).isChecked());
        assertFalse(this.<CheckBox>view(R.id.chk_en).isChecked());
        // The three language boxes exclude each other, and choosing tw stores 1.
        assertEquals(1, Preferences.getInt("curlanguage"));

        // A new start in a new process keeps both.
        mController.pause().stop().destroy();
        // The AppConfig statics are reset because they would otherwise carry the choices over. The
        // new fragment must read them back from Preferences.
        AppConfig.curTempUnits = 0;
        AppConfig.curLanguage = 0;
        host();
        // The old celsius box, now detached, still holds the state the user left, which the new
        // fragment's box must match.
        assertEquals(celsius.isChecked(), this.<CheckBox>view(R.id.chk_temp_unit).isChecked());
        assertEquals(1, Preferences.getInt("curlanguage"));
    }

    @Test
    public void overlayShowsTheWeatherInTheChosenUnitAndLanguage() {
        // Shanghai replaces the Beijing fix set in setUp, because the later fix is the one the
        // fragment sees.
        Host.device(121.4737, 31.2304);
        hostAndWaitForWeather();
        View shown = overlay();
        assertEquals("26°C", text(shown, R.id.model_temp));
        assertEquals("多云", text(shown, R.id.model_weather));
        assertEquals("上海市", text(shown, R.id.model_city));

        view(R.id.units_layout).performClick();
        view(R.id.chk_temp_unit).performClick();
        view(R.id.back_btn).performClick();
        view(R.id.language_layout).performClick();
        view(R.id.chk_en).performClick();
        view(R.id.back_btn).performClick();
        view(R.id.chk_complex).performClick();
        shown = overlay();
        // Consistent with a rounded conversion: 26 × 9/5 + 32 = 78.8, shown as 79.
        assertEquals("79°F", text(shown, R.id.model_temp));
        // The date must include today's weekday in English, so the language choice reaches the
        // date formatting.
        assertTrue(text(shown, R.id.model_date).contains(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date())));
    }

    @Test
    public void gpsDialogShowsWhenProviderIsOff() {
        // GPS is switched off before hosting, so the fragment finds it off at start.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        host();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // R.id.content here is the app's id inside the dialog's layout, not android.R.id.content.
        assertEquals(mApp.getString(R.string.location_no_open),
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
    }
}
