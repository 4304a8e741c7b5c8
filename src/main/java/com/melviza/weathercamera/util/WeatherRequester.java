/*
 * Results reach the caller only through the handler, never as return values. The disk cache copy
 * lets a later launch read the last weather before a new place arrives.
 */
package com.melviza.weathercamera.util;

import android.os.Handler;
import android.util.Log;

import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.location.ILocationListener;
import com.melviza.component_base.location.LocationManager;
import com.melviza.component_base.orm.bo.location.LocationBO;
import com.melviza.weathercamera.bean.WeatherVO;
import com.melviza.weathercamera.page.take_photo.TakePhotoRepository;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Between start and stop, gets the weather of each place LocationManager reports, caches it under "weather" and
 * sends it to the handler as a MSG_WEATHER message. Failures are only logged.
 */
public class WeatherRequester implements ILocationListener {
    private static final String TAG = "WeatherRequester";
    public static final int MSG_WEATHER = 1;
    private final TakePhotoRepository mRepository = new TakePhotoRepository();
    private Handler mHandler;
    private Disposable mDisposable;

    public void start(Handler handler) {
        // The handler is stored before the listener is added, because a place may be reported
        // right away.
        mHandler = handler;
        LocationManager.getInstance(BaseApp.Companion.getContext()).addListener(this);
    }

    public void stop() {
        LocationManager.getInstance(BaseApp.Companion.getContext()).removeListener(this);
        // mDisposable is still null if no place was ever reported.
        if (mDisposable != null) mDisposable.dispose();
    }

    @Override
    public void onChanged(LocationBO bo) {
        // Only the latest subscription is kept in the field, so stop disposes that one.
        mDisposable = mRepository.getWeather(bo).subscribe(vo -> {
            WeatherVO weather = new WeatherVO(vo);
            ObjectCache.write("weather", weather);
            // The message is delivered on the handler's thread, with the wrapper as its obj.
            mHandler.obtainMessage(MSG_WEATHER, weather).sendToTarget();
        }, e -> Log.d(TAG, "onChanged: " + e.getLocalizedMessage()));
    }
}
