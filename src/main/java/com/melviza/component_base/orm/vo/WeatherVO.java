/*
 * Bundles one weather reading with where it was taken: a CityBO from the city lookup, a LocationBO
 * for the address, and temperature, text and wind values. It has plain getters and setters, and
 * toString gives a short log line.
 */
package com.melviza.component_base.orm.vo;

import com.melviza.component_base.orm.bo.location.LocationBO;
import com.melviza.component_base.orm.bo.weather.CityBO;

/**
 * What the stickers show; cached as JSON, so every field must stay Gson-serializable.
 */
public class WeatherVO {
    /**
     * The city-lookup body, whose data.areacode identifies the area.
     */
    private CityBO city;
    private LocationBO locationBO;
    /**
     * Boxed: null means no reading, which differs from 0.
     */
    private Double temperature;
    /**
     * High and low are kept as text, unlike the current temperature.
     */
    private String temperatureHigh;
    private String temperatureLow;
    /**
     * Primitive, so it is 0 until set.
     */
    private int weatherIcon;
    private String weatherText;
    private String windDirection;
    private String windLevel;

    public CityBO getCity() {
        return city;
    }

    public void setCity(CityBO city) {
        this.city = city;
    }

    public LocationBO getLocationBO() {
        return locationBO;
    }

    public void setLocationBO(LocationBO locationBO) {
        this.locationBO = locationBO;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    public String getTemperatureHigh() {
        return temperatureHigh;
    }

    public void setTemperatureHigh(String temperatureHigh) {
        this.temperatureHigh = temperatureHigh;
    }

    public String getTemperatureLow() {
        return temperatureLow;
    }

    public void setTemperatureLow(String temperatureLow) {
        this.temperatureLow = temperatureLow;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    @Override
    public String toString() {
        // The city shown is LocationBO's city name, not the CityBO area code, and is null when no
        // location is set. Icon, high, low and wind direction are left out.
        return "WeatherVO{city=" + (locationBO == null ? null : locationBO.getCity()) + ", temperature=" + temperature
                + ", weatherText=" + weatherText + ", windLevel=" + windLevel + '}';
    }
}
