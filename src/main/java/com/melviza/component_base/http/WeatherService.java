/*
 * Retrofit declaration of the four weather endpoints. Each endpoint takes its query parameters as
 * a map and returns an Observable of the Gson-decoded body.
 */
package com.melviza.component_base.http;

import com.melviza.component_base.orm.bo.weather.CityBO;
import com.melviza.component_base.orm.bo.weather.CurrentWeatherBOGF;
import com.melviza.component_base.orm.bo.weather.ForecastWeatherBOGF;
import com.melviza.component_base.orm.bo.weather.SunBean;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WeatherService {
    /**
     * The request goes out only when the Observable is subscribed, and each new subscription sends
     * it again.
     */
    @GET("city/geo")
    Observable<CityBO> getCityByGeoGF(@QueryMap Map<String, String> params);

    @GET("weather/current")
    Observable<CurrentWeatherBOGF> getCurrentWeatherGF(@QueryMap Map<String, String> params);

    @GET("weather/forecast")
    Observable<ForecastWeatherBOGF> getForecastWeatherGF(@QueryMap Map<String, String> params);

    @GET("sun/geo")
    Observable<SunBean> getCurrentSunByGeoGF(@QueryMap Map<String, String> params);
}
