/*
 * Holds the take-photo screen's state for the activity and its fragments: the location, sticker
 * lists, the chosen sticker, the dragged sticker position and the latest weather. Weather comes
 * either from the repository after setLocation, where it is also cached to disk as JSON, or from
 * that disk cache through requestCachedWeather. Both paths publish to the local LiveData and to
 * the app-wide view model, and their subscriptions are disposed when the ViewModel is cleared.
 */
package com.melviza.weathercamera.page.take_photo;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.base.BaseViewModel;
import com.melviza.component_base.orm.bo.location.LocationBO;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.weathercamera.stickers.StickersEnum;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class TakePhotoVM extends BaseViewModel {
    private static final String TAG = "TakePhotoVM";
    /**
     * Set by setLocation; observers see the new location before its weather arrives.
     */
    private MutableLiveData<LocationBO> mLocationData = new MutableLiveData<>();
    private MutableLiveData<List<StickersEnum>> mTimeStickersData = new MutableLiveData<>();
    private MutableLiveData<List<StickersEnum>> mWeatherSticksData = new MutableLiveData<>();
    private MutableLiveData<WeatherVO> mWeatherVOData = new MutableLiveData<>();
    private MutableLiveData<StickersEnum> mStickerEnumData = new MutableLiveData<>();
    /**
     * The selected sticker defaults to this value until setStickerBO replaces it; callers read it
     * through getStickerBO.
     */
    private StickersEnum mSticker = StickersEnum.CWEATHER0;
    /**
     * Sticker drag positions reported by StickersVPFragment; nothing in this class reads it back.
     */
    private MutableLiveData<PointF> mPointData = new MutableLiveData<>();

    private TakePhotoRepository mRepository = new TakePhotoRepository();
    /**
     * Weather requests still in flight; a cleared ViewModel disposes them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        // clear() disposes every pending weather or cache read, so their onNext no longer updates
        // LiveData after the screen is gone.
        mDisposables.clear();
    }

    /**
     * Each call reloads the list and sets it synchronously, which needs the main thread; every
     * observer then gets the list again.
     */
    public LiveData<List<StickersEnum>> getWeatherStickers() {
        mWeatherSticksData.setValue(mRepository.getWeatherStickers());
        return mWeatherSticksData;
    }

    public LiveData<List<StickersEnum>> getTimeStickers() {
        mTimeStickersData.setValue(mRepository.getTimeStickers());
        return mTimeStickersData;
    }

    public StickersEnum getStickerBO() {
        return mSticker;
    }

    public void setStickerBO(StickersEnum sticker) {
        mSticker = sticker;
    }

    public LiveData<LocationBO> getLocation() {
        return mLocationData;
    }



    /**
     * Setting a location always starts a network fetch; the LiveData returned by that call is
     * discarded here because mWeatherVOData is exposed by subscribeWeather.
     */
    public void setLocation(LocationBO location) {
        mLocationData.setValue(location);
        getWeather(location);
    }

    /**
     * Returns mWeatherVOData at once, before any result arrives, so callers must observe it. Each
     * call starts another request, and their results land in the same LiveData in arrival order.
     */
    public LiveData<WeatherVO> getWeather(LocationBO locationBO) {
        mRepository.getWeather(locationBO)
                .map(new Function<WeatherVO, WeatherVO>() {
                    @Override
                    public WeatherVO apply(WeatherVO weatherVO) throws Throwable {
                        // 缓存
                        String json = GsonUtils.getGson().toJson(weatherVO);
                        CacheDiskUtils.getInstance().put("key_disk_cache_weather", json);
                        return weatherVO;
                    }
                })
                .subscribe(new Observer<WeatherVO>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(WeatherVO weatherVO) {
                        Log.d(TAG, "onNext: " + weatherVO);
                        // setValue requires the main thread, which the repository's
                        // observeOn(mainThread) provides.
                        mWeatherVOData.setValue(weatherVO);
                        // 刷新主动更新都通知
                        BaseApp.Companion.getAppViewModel().setWeatherVO(weatherVO);
                    }

                    // Errors are only logged; mWeatherVOData keeps its previous value, or stays
                    // empty.
                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return mWeatherVOData;
    }

    public LiveData<WeatherVO> subscribeWeather() {
        return mWeatherVOData;
    }

    public WeatherVO getWeatherVO() {
        return mWeatherVOData.getValue();
    }

    /**
     * postValue may be called from any thread and delivers on the main thread. Several posts
     * before delivery collapse into the last point.
     */
    public void setPoint(PointF p) {
        mPointData.postValue(p);
    }

    public LiveData<PointF> getPoint() {
        return mPointData;
    }

    /**
     * Reads the JSON written by getWeather on the io scheduler and publishes it on the main
     * thread. An absent or empty entry becomes an error that is only logged, leaving the current
     * weather untouched.
     */
    public void requestCachedWeather() {
        Observable.create(new ObservableOnSubscribe<WeatherVO>() {
            @Override
            public void subscribe(ObservableEmitter<WeatherVO> emitter) throws Throwable {
                String json = CacheDiskUtils.getInstance().getString("key_disk_cache_weather");
                if (TextUtils.isEmpty(json)) emitter.onError(new IllegalStateException("未获取到缓存天气信息"));
                else emitter.onNext(GsonUtils.getGson().fromJson(json, WeatherVO.class));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeatherVO>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(WeatherVO weatherVO) {
                        Log.d(TAG, "onNext: 读取磁盘缓存天气信息: " + weatherVO);
                        mWeatherVOData.setValue(weatherVO);
                        BaseApp.Companion.getAppViewModel().setWeatherVO(weatherVO);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
