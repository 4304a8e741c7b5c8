/*
 * Maps weather codes to cute-style weather icons, pairing each numeric code with an English name,
 * a Chinese description and a mipmap resource id. The code is the only field that is unique across
 * all constants. Names and descriptions repeat; for example, INTERMITTENT_CLOUDS (4) and
 * INTERMITTENT_CLOUDS_NIGHT (36) share both, and many codes share one icon. The enum has no lookup
 * by code, so a caller holding a code must scan values() and match getWeatherCode.
 */
package com.melviza.weathercamera.weathers;

import com.melviza.weathercamera.R;

/**
 * 可爱类天气枚举
 */
public enum CuteWeatherEnum {
    /**
     * Codes are not contiguous: 9, 10, 27 and 28 have no constant, so a code-based lookup needs a
     * no-match case and cannot index an array by code.
     */
    SUNNY(1, "Sunny", "晴", R.mipmap.ic_cw_baitianqing),
    MOSTLY_SUNNY(2, "Mostly Sunny", "大部分晴", R.mipmap.ic_cw_baitianqing),
    PARTLY_SUNNY(3, "Partly Sunny", "部分晴", R.mipmap.ic_cw_baitianqing),
    INTERMITTENT_CLOUDS(4, "Intermittent Clouds", "间歇性多云", R.mipmap.ic_cw_qingtianduoyun),
    HAZY_SUNSHINE(5, "Hazy Sunshine", "晴，空气质量差", R.mipmap.ic_cw_wumai),
    MOSTLY_CLOUDY(6, "Mostly Cloudy", "大部分多云", R.mipmap.ic_cw_qingtianduoyun),
    CLOUDY(7, "Cloudy", "多云", R.mipmap.ic_cw_qingtianduoyun),
    OVERCAST(8, "Overcast", "阴", R.mipmap.ic_cw_yin),
    FOG(11, "Fog", "雾", R.mipmap.ic_cw_wu),
    SHOWERS(12, "Showers", "阵雨", R.mipmap.ic_cw_leizhenyu),
    MOST_CLOUDY_SHOWERS(13, "Mostly Cloudy w/ Showers", "多云，有时有阵雨", R.mipmap.ic_cw_baitianzhenyu),
    PARTLY_SUNNY_SHOWERS(14, "Partly Sunny w/ Showers", "部分晴，有时有阵雨", R.mipmap.ic_cw_baitianzhenyu),
    T_STORMS(15, "T-Storms", "雷雨", R.mipmap.ic_w_storm),
    MOSTLY_CLOUDY_T_STORMS(16, "Mostly Cloudy w/ T-Storms", "多云，有时有雷雨", R.mipmap.ic_cw_leizhenyu),
    PARTLY_SUNNY_T_STORMS(17, "Partly Sunny w/ T-Storms", "部分晴，有时有雷雨", R.mipmap.ic_cw_leizhenyu),
    RAIN(18, "Rain", "雨", R.mipmap.ic_cw_dayu),
    FLURRIES(19, "Flurries", "轻雪", R.mipmap.ic_cw_xiaoxue),
    MOSTLY_CLOUDY_FLURRIES(20, "Mostly Cloudy w/ Flurries", "多云，有时有轻雪", R.mipmap.ic_cw_xiaoxue),
    PARTLY_SUNNY_FLURRIES(21, "Partly Sunny w/ Flurries", "部分晴，有时有轻雪", R.mipmap.ic_cw_xiaoxue),
    SNOW(22, "Snow", "雪", R.mipmap.ic_cw_xiaoxue),
    MOSTLY_CLOUDY_SNOW(23, "Mostly Cloudy w/ Snow", "多云，有时有雪", R.mipmap.ic_cw_xiaoxue),
    ICE(24, "Ice", "冻雪", R.mipmap.ic_cw_dongyu),
    SLEET(25, "Sleet", "冰霰", R.mipmap.ic_cw_dongyu),
    FREEZING_RAIN(26, "Freezing Rain", "冻雨", R.mipmap.ic_cw_dongyu),
    RAIN_AND_SNOW(29, "Rain and Snow", "雨和雪", R.mipmap.ic_cw_dongyu),
    HOT(30, "Hot", "热", R.mipmap.ic_cw_re),
    COLD(31, "Cold", "冷", R.mipmap.ic_cw_leng),
    WINDY(32, "Windy", "风", R.mipmap.ic_cw_taifeng),
    /**
     * CLEAR has the same description as SUNNY but a different code and icon, so the description
     * cannot be used to recover the constant.
     */
    CLEAR(33, "Clear", "晴", R.mipmap.ic_cw_yejianqing),
    MOSTLY_CLEAR(34, "Mostly Clear", "大部分晴朗", R.mipmap.ic_cw_yejianqing),
    PARTLY_CLOUDY(35, "Partly Cloudy", "部分多云", R.mipmap.ic_cw_yewanduoyun),
    INTERMITTENT_CLOUDS_NIGHT(36, "Intermittent Clouds", "间歇性多云", R.mipmap.ic_cw_yewanduoyun),
    HAZY_MOONLIGHT(37, "Hazy Moonlight", "晴，空气质量差", R.mipmap.ic_cw_yejianwu),
    MOSTLY_CLOUDY_NIGHT(38, "Mostly Cloudy", "大部分多云", R.mipmap.ic_cw_yewanduoyun),
    PARTLY_CLOUDY_SHOWERS(39, "Partly Cloudy w/ Showers", "部分多云，有时有阵雨", R.mipmap.ic_cw_yewanzhenyu),
    MOSTLY_CLOUDY_SHOWERS(40, "Mostly Cloudy w/ Showers", "大部分多云，有时有阵雨", R.mipmap.ic_cw_yewanzhenyu),
    PARTLY_CLOUDY_T_STORMS(41, "Partly Cloudy w/ T-Storms", "部分多云，有时有雷雨", R.mipmap.ic_cw_leizhenyu),
    MOSTLY_CLOUDY_T_STORMS_NIGHT(42, "Mostly Cloudy w/ T-Storms", "大部分多云，有时有雷雨", R.mipmap.ic_cw_leizhenyu),
    MOSTLY_CLOUDY_FLURRIES_NIGHT(43, "Mostly Cloudy w/ Flurries", "大部分多云，有时有阵雪", R.mipmap.ic_cw_xiaoxue),
    MOSTLY_CLOUDY_SNOW_NIGHT(44, "Mostly Cloudy w/ Snow", "大部分多云，有雪", R.mipmap.ic_cw_daxue);

    /**
     * 天气代码，区别不同天气
     */
    private int weatherCode;
    /**
     * This field holds the display name, not the constant name. MOST_CLOUDY_SHOWERS.getName()
     * returns "Mostly Cloudy w/ Showers", the same string as MOSTLY_CLOUDY_SHOWERS, while name()
     * returns each constant's own identifier.
     */
    private String name;
    private String description;
    /**
     * Holds a resource id from the generated R class, fixed at build time; it must be resolved
     * through Android resources to get an image for display.
     */
    private int res;

    CuteWeatherEnum(int weatherCode, String name, String description, int res) {
        this.weatherCode = weatherCode;
        this.name = name;
        this.description = description;
        this.res = res;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getRes() {
        return res;
    }

    /**
     * Formats all four fields for logging and replaces the default enum toString, which would
     * return only the constant identifier.
     */
    @Override
    public String toString() {
        return "CuteWeatherEnum{" +
                "weatherCode=" + weatherCode +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", res=" + res +
                '}';
    }
}
