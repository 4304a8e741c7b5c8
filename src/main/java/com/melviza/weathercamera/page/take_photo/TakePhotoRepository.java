/*
 * Fetches weather for a location and turns it into one WeatherVO. getWeather looks up the city for
 * the location and then calls requestWeather. requestWeather sends three signed requests keyed by
 * the city's area code, for current conditions, a one-day forecast and sunrise/sunset, and zips
 * them with the location and city. Sticker lists are passed through from StickersRepository.
 */
package com.melviza.weathercamera.page.take_photo;

import android.util.Log;

import com.melviza.component_base.base.BaseApp;
import com.melviza.component_base.base.BaseRepository;
import com.melviza.component_base.http.utils.HttpSignUtil;
import com.melviza.component_base.orm.bo.location.LocationBO;
import com.melviza.component_base.orm.bo.weather.CityBO;
import com.melviza.component_base.orm.bo.weather.CurrentWeatherBOGF;
import com.melviza.component_base.orm.bo.weather.ForecastWeatherBOGF;
import com.melviza.component_base.orm.bo.weather.SunBean;
import com.melviza.component_base.orm.vo.WeatherVO;
import com.melviza.component_base.util.GFUtils;
import com.melviza.weathercamera.page.photo_edit.sticker_choose.StickersRepository;
import com.melviza.weathercamera.stickers.StickersEnum;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function5;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakePhotoRepository extends BaseRepository {
    private static final String TAG = "TakePhotoRepository";

    /**
     * The only source for the two sticker lists; this class adds no filtering.
     */
    private StickersRepository mStickersRepository = new StickersRepository();

    public List<StickersEnum> getWeatherStickers() {
        return mStickersRepository.getWeatherStickers();
    }

    public List<StickersEnum> getTimeStickers() {
        return mStickersRepository.getTimeStickers();
    }

    /**
     * Builds the requests when called, but zip subscribes to them only when the returned
     * Observable is subscribed. Results are delivered on the main thread.
     */
    private Observable<WeatherVO> requestWeather(LocationBO bo, CityBO city) {
        Observable<LocationBO> defaultLo = Observable.just(bo);
        // 当前天气
        Map<String, String> params = new HashMap<>();
        params.put("areaCode", city.getData().getAreacode());
        // appTime is in seconds, so 12345678 ms is sent as "12345". The request is signed after
        // all parameters are in place, because the signature covers the map as it stands.
        params.put("appTime", System.currentTimeMillis() / 1000 + "");
        params = HttpSignUtil.setAppSign(params);
        Observable<CurrentWeatherBOGF> current = mWeatherService.getCurrentWeatherGF(params);
        // 预报
        Map<String, String> params2 = new HashMap<>();
        params2.put("areaCode", city.getData().getAreacode());
        params2.put("appTime", System.currentTimeMillis() / 1000 + "");
        params2.put("day", "1");
        params2 = HttpSignUtil.setAppSign(params2);
        Observable<ForecastWeatherBOGF> forecast = mWeatherService.getForecastWeatherGF(params2);
        // 日出日落
        Map<String, String> params3 = new HashMap<>();
        params3.put("areaCode", city.getData().getAreacode());
        // This request carries no appTime, unlike the other two, and is signed with only the area
        // code and day.
        params3.put("day", "1");
        params3 = HttpSignUtil.setAppSign(params3);
        Observable<SunBean> sunrises = mWeatherService.getCurrentSunByGeoGF(params3);

        // zip pairs the nth items of all five sources. Observable.just emits exactly once, so at
        // most one WeatherVO comes out per call, and an error in any request reaches the
        // subscriber's onError.
        return Observable.zip(defaultLo, Observable.just(city), current, forecast, sunrises,
                new Function5<LocationBO, CityBO, CurrentWeatherBOGF, ForecastWeatherBOGF, SunBean, WeatherVO>() {
                    @Override
                    public WeatherVO apply(LocationBO locationBO, CityBO cityBO, CurrentWeatherBOGF currentWeatherBOGF, ForecastWeatherBOGF
                            forecastWeatherBOGF, SunBean sunBean) throws Throwable {
                        // The day/night flag is updated from the first sunrise entry before the
                        // icon is chosen below. getWeatherIcon reads BaseApp.isDay(), so moving
                        // this later would pick the icon with the previous flag. Missing sun data
                        // leaves the flag unchanged.
                        if (sunBean != null && sunBean.getData() != null && sunBean.getData().getResult() != null) {
                            if (sunBean.getData().getResult().getSunrises() != null && sunBean.getData().getResult().getSunrises().size() > 0) {
                                if (sunBean.getData().getResult().getSunrises().get(0) != null) {
                                    BaseApp.Companion.setDay(GFUtils.INSTANCE.isDaytime(sunBean.getData().getResult().getSunrises().get(0).getSunrise(),
                                            sunBean.getData().getResult().getSunrises().get(0).getSunset()));
                                }
                            }
                        }

                        WeatherVO weatherVO = new WeatherVO();
                        CurrentWeatherBOGF.DataDTO currentData = currentWeatherBOGF.getData();
                        // Only the first daily forecast supplies the high and low. An empty list
                        // throws here, and that exception goes to onError like a failed request.
                        ForecastWeatherBOGF.DataDTO.ResultDTO.DailyFcstsDTO dailyFcstsDTO = forecastWeatherBOGF.getData().getResult().getDaily_fcsts().get(0);
                        weatherVO.setCity(cityBO);
                        weatherVO.setLocationBO(locationBO);
                        weatherVO.setTemperature(currentData.getResult().getRealtime().getTemp());
                        weatherVO.setTemperatureHigh(dailyFcstsDTO.getHigh());
                        weatherVO.setTemperatureLow(dailyFcstsDTO.getLow());
                        weatherVO.setWeatherIcon(GFUtils.INSTANCE.getWeatherIcon(BaseApp.Companion.getContext(), currentData.getResult().getRealtime().getCode(),
                                BaseApp.Companion.isDay()));
                        weatherVO.setWeatherText(currentData.getResult().getRealtime().getText());
                        weatherVO.setWindDirection(currentData.getResult().getRealtime().getWind_dir());
                        weatherVO.setWindLevel(currentData.getResult().getRealtime().getWind_class());

                        return weatherVO;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据定位获取城市及天气信息
     */
    public Observable<WeatherVO> getWeather(LocationBO location) {
        // 请求城市
        Map<String, String> params = new HashMap<>();
        // Province, city, district and a "lon,lat" pair, e.g. lon 116.4 and lat 39.9 give
        // "116.4,39.9", identify the place for the city lookup.
        params.put("province", location.getProvince());
        params.put("city", location.getCity());
        params.put("district", location.getDistrict());
        params.put("lonlat", location.getLon() + "," + location.getLat());
        HttpSignUtil.setAppSign(params);
        // The city lookup runs on the io scheduler. Each CityBO it emits starts its own weather
        // fetch through flatMap, and the inner observeOn moves the results to the main thread.
        return mWeatherService.getCityByGeoGF(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<CityBO, ObservableSource<WeatherVO>>() {
                    @Override
                    public ObservableSource<WeatherVO> apply(CityBO cityBO) throws Throwable {
                        Log.d(TAG, "apply: " + cityBO);
                        return requestWeather(location, cityBO);

                    }
                });
    }
}
