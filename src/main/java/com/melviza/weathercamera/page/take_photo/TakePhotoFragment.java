/*
 * Shows the back camera's preview on a SurfaceView, with a ViewPager2 of stickers over it that two
 * tabs switch between the weather and time lists. initData ties the screen to an activity-scoped
 * view model that holds the stickers, the chosen sticker and the point. It also registers a
 * location listener that feeds that view model, and asks for permissions. The camera opens on each
 * onResume and is released on each onPause, and the preview starts once both camera and surface
 * exist. The shutter's JPEG is turned by the preview angle and saved in the image folder. It is
 * then passed, with the sticker and tab, to the editor.
 */
package com.melviza.weathercamera.page.take_photo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.melviza.component_base.base.BaseFragment;
import com.melviza.component_base.location.ILocationListener;
import com.melviza.component_base.location.LocationManager;
import com.melviza.component_base.router.Router;
import com.melviza.component_base.util.FilePathUtils;
import com.melviza.weathercamera.R;
import com.melviza.weathercamera.page.take_photo.adapter.StickerRvAdapter;
import com.melviza.weathercamera.page.take_photo.adapter.StickerVPAdapter;
import com.melviza.weathercamera.stickers.StickersEnum;
import com.tools.permissions.library.DOPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Back-camera preview with a pager of weather or time stickers over it. The shutter saves the JPEG
 * and opens the editor with the chosen sticker.
 */
public class TakePhotoFragment extends BaseFragment implements SurfaceHolder.Callback {
    private static final String TAG = "TakePhotoFragment";
    private static final int REQUEST_PERMISSIONS = 1;

    private TakePhotoVM mViewModel;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private ViewPager2 mVPStickers;
    private TextView mTvWeather, mTvTime;
    /**
     * Stickers of the current tab; their indexes match the pager's pages, which onPageSelected
     * relies on.
     */
    private List<StickersEnum> mStickers = new ArrayList<>();
    /** 0 weather, 1 time: the editor opens on the same tab. */
    private int mTabIndex;
    /** The preview's turn, in degrees clockwise: the picture is turned the same before it is saved. */
    private int mRotation;
    /**
     * Forwards each reported location into the view model; kept in a field so that onDestroy
     * removes the same instance that initData added.
     */
    private final ILocationListener mLocationListener = bo -> mViewModel.setLocation(bo);

    public static TakePhotoFragment newInstance() {
        return new TakePhotoFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.frag_take_photo, container, false);
        // initViews must run before initData: selectTab in initData fills the pager and tab texts
        // found here. The listeners set here read mViewModel only when they fire.
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void initViews(View root) {
        mHolder = ((SurfaceView) root.findViewById(R.id.sv_ftp_preview)).getHolder();
        mHolder.addCallback(this);
        mVPStickers = root.findViewById(R.id.vp_ftp_stickers);
        mTvWeather = root.findViewById(R.id.tv_ftp_weather);
        mTvTime = root.findViewById(R.id.tv_ftp_time);
        mVPStickers.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Page positions index mStickers, which selectTab replaces together with the
                // adapter, so the list and the pages stay the same length.
                mViewModel.setStickerBO(mStickers.get(position));
            }
        });
        mTvWeather.setOnClickListener(v -> selectTab(0));
        mTvTime.setOnClickListener(v -> selectTab(1));
        root.findViewById(R.id.iv_ftp_shutter).setOnClickListener(v -> takePicture());
        root.findViewById(R.id.iv_ftp_setting).setOnClickListener(v -> Router.navToSetting(getActivity()));
    }

    @Override
    protected void initData() {
        // Activity scope, like the editor's VM, so the sticker choice outlives this view.
        mViewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(TakePhotoVM.class);
        // Opens on the tab of the sticker already chosen in the view model, so coming back to this
        // screen keeps the weather or time list.
        selectTab(mViewModel.getStickerBO().getCategory() == StickersEnum.StickerCategory.WEATHER ? 0 : 1);
        // The application context, which outlives this activity, is handed to the shared
        // LocationManager.
        LocationManager.getInstance(getActivity().getApplicationContext()).addListener(mLocationListener);
        mViewModel.requestCachedWeather();
        // Granted later, the permissions take effect on the next onResume.
        DOPermissions.getInstance().getPermissions(getActivity(), getString(R.string.take_photo_permission),
                REQUEST_PERMISSIONS, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void selectTab(int index) {
        mTabIndex = index;
        mTvWeather.setTextColor(ColorUtils.getColor(index == 0 ? R.color.template_selected : R.color.template_unselected));
        mTvTime.setTextColor(ColorUtils.getColor(index == 1 ? R.color.template_selected : R.color.template_unselected));
        mStickers = (index == 0 ? mViewModel.getWeatherStickers() : mViewModel.getTimeStickers()).getValue();
        // The chosen sticker stays if it is in the list, otherwise the list's first one is chosen.
        int current = Math.max(mStickers.indexOf(mViewModel.getStickerBO()), 0);
        List<StickerVPAdapter.StickerVPBO> bos = new ArrayList<>();
        for (StickersEnum se : mStickers) {
            StickerRvAdapter.StickerVO vo = new StickerRvAdapter.StickerVO();
            // Only the page holding the chosen sticker is marked selected; == works here because
            // the entries are enum constants.
            vo.selected = se == mStickers.get(current);
            vo.stickersEnum = se;
            // Every page gets the same point from the view model; a null point leaves placement to
            // the sticker.
            bos.add(new StickerVPAdapter.StickerVPBO(mViewModel.getPoint().getValue(), vo));
        }
        // A new adapter replaces all pages on each tab switch; the child fragment manager keeps
        // the page fragments inside this fragment.
        mVPStickers.setAdapter(new StickerVPAdapter(getChildFragmentManager(), getLifecycle(), bos));
        mVPStickers.setCurrentItem(current, false);
        // Set directly so the view model matches the shown page whether or not the pager's
        // callback fires for this jump.
        mViewModel.setStickerBO(mStickers.get(current));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a permission granted while paused opens the camera on the
        // next resume.
        if (granted(Manifest.permission.CAMERA)) {
            openCamera();
        }
        // Location starts only with fine location granted; coarse alone does not start it.
        if (granted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager.getInstance(getContext()).startLocation(getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Released on every pause so other apps can use the camera; onResume reopens it.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addListener in initData.
        LocationManager.getInstance(getContext()).removeListener(mLocationListener);
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void openCamera() {
        try {
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
            // Display rotation 0..3 in quarter turns, taken off the sensor's orientation.
            int degrees = getActivity().getWindowManager().getDefaultDisplay().getRotation() * 90;
            // Worked values: sensor 90 with display rotation 1 (90) gives (90-90+360)%360 = 0;
            // sensor 0 with rotation 3 (270) gives 90. The +360 keeps the result from going
            // negative.
            mRotation = (info.orientation - degrees + 360) % 360;
            mCamera.setDisplayOrientation(mRotation);
            startPreview();
        } catch (Exception e) {
            // Failures are only logged; if the open itself failed, mCamera stays null and the
            // shutter does nothing.
            Log.d(TAG, "openCamera: " + e.getLocalizedMessage());
        }
    }

    /** Runs on resume and again once the surface exists, which on a device may come later. */
    private void startPreview() {
        // Nothing to show before the camera opens or after a failed open; surfaceCreated calls
        // back here later.
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.d(TAG, "startPreview: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Covers a camera that opened before its surface existed.
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }

    private void takePicture() {
        // Ignored after onPause has released the camera, or if it never opened.
        if (mCamera == null) {
            return;
        }
        // Only the JPEG callback is set; decoding, turning, saving and navigation all run inside
        // it.
        mCamera.takePicture(null, null, (data, camera) -> {
            FilePathUtils.createDirectory(FilePathUtils.IMAGE_PATH);
            // The file is named by the current time in milliseconds plus .jpg.
            File file = new File(FilePathUtils.IMAGE_PATH, System.currentTimeMillis() + ".jpg");
            // Turned by mRotation, the same angle as the preview, so the saved picture stands as
            // it was shown; the width and height passed on come from this turned bitmap.
            Bitmap picture = ImageUtils.rotate(ImageUtils.bytes2Bitmap(data), mRotation, 0, 0);
            // Creates the folder too: createDirectory may have just moved IMAGE_PATH (API 29+).
            if (!ImageUtils.save(picture, file, Bitmap.CompressFormat.JPEG)) {
                Log.d(TAG, "takePicture: cannot write " + file);
                // On a failed save the editor is not opened.
                return;
            }
            // The editor gets the point, the sticker as JSON, the saved path, the picture's size
            // and the tab, so it can open on the same sticker and tab.
            Router.navToPhotoEdit(getActivity(), mViewModel.getPoint().getValue(), GsonUtils.toJson(mViewModel.getStickerBO()),
                    file.getAbsolutePath(), picture.getWidth(), picture.getHeight(), mTabIndex);
        });
    }
}
