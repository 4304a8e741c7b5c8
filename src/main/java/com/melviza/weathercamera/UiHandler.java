/*
 * Main-thread message handler for the camera screen, shared by the worker code that reports photos
 * and weather.
 */
package com.melviza.weathercamera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.melviza.weathercamera.bean.WeatherVO;
import com.melviza.weathercamera.util.WeatherRequester;

/**
 * The camera screen's main-thread messages: 3 shows the picked photo on the share page; MSG_WEATHER takes the
 * weather that came, ends the loading and puts the model overlays up.
 */
class UiHandler extends Handler {
    private final CameraFragment mFragment;

    UiHandler(CameraFragment fragment) {
        // Bound to the main looper, so messages sent from any thread run on the UI thread.
        super(Looper.getMainLooper());
        mFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        CameraFragment f = mFragment;
        switch (msg.what) {
            case 3:
                // The picked photo is cropped before it is shown.
                f.cropToSquare();
                f.showTakenPhoto();
                f.bottomPager.setCurrentItem(1, true);
                break;
            case WeatherRequester.MSG_WEATHER:
                // msg.obj must be this bean type, or the cast throws.
                f.weatherData = (WeatherVO) msg.obj;
                f.weatherReady = true;
                f.loadingLayout.setVisibility(View.GONE);
                // The adapter is set only now, because its pages read weatherData when they are
                // created.
                f.mainPager.setAdapter(f.mainAdapter);
                // Starts mid-range: with 3 overlays, position 300, which shows overlay 0.
                f.mainPager.setCurrentItem(f.modelViews.size() * 100);
                break;
            default:
                break;
        }
    }
}
