/*
 * Gives each repository a WeatherService whose calls decode JSON with Gson and return RxJava 3
 * Observables.
 */
package com.melviza.component_base.base;

import com.melviza.component_base.http.WeatherService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRepository {
    /**
     * The client is built once per instance, so every repository object holds its own Retrofit
     * client.
     */
    protected WeatherService mWeatherService = new Retrofit.Builder()
            .baseUrl(System.getProperty("weathercamera.weather.url", "http://weather-api.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(WeatherService.class);
}
