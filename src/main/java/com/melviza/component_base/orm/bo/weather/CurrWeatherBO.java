/*
 * Deprecated Gson model whose @SerializedName keys map capitalised JSON names such as WeatherIcon
 * onto private camelCase fields. With no accessors, only reflection reads them, and the empty
 * Temperature and Wind types keep none of those objects' members.
 */
package com.melviza.component_base.orm.bo.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class CurrWeatherBO {

    @SerializedName("data")
    private List<CurrentWeatherDataBean> data;

    public static class CurrentWeatherDataBean {

        @SerializedName("WeatherIcon")
        private int weatherIcon;

        @SerializedName("WeatherText")
        private String weatherText;

        @SerializedName("Temperature")
        private TemperatureBean temperatureBean;

        @SerializedName("Wind")
        private WindBean windBean;

        public static class TemperatureBean {
        }

        public static class WindBean {
        }
    }
}
