/*
 * Turns a numeric wind speed into a Chinese wind-level label by walking a fixed chain of speed
 * bands, held on the single INSTANCE constant. The String overload and both icon methods return
 * their argument unchanged.
 */
package com.melviza.weathercamera.weathers;

public enum WeatherHelper {
    INSTANCE;

    public String parseWindLevel(String windLevel) {
        return windLevel;
    }

    /**
     * Each band excludes its lower bound and includes its upper bound, and the first matching
     * branch wins. For example, 20.0 is above 19 and at most 28, giving "四级"; 1.0 gives "零级" and
     * 1.5 gives "一级". Zero, negatives, NaN and values of 220 or more match no branch and keep the
     * default "零级".
     */
    public String parseWindLevel(double windSpeed) {
        String level = "零级";
        if (windSpeed >0 && windSpeed <= 1) {
            level = "零级";
        } else if (windSpeed > 1 && windSpeed <= 6) {
            level = "一级";
        } else if (windSpeed > 6 && windSpeed <= 11) {
            level = "二级";
        } else if (windSpeed > 11 && windSpeed <= 19) {
            level = "三级";
        } else if (windSpeed > 19 && windSpeed <= 28) {
            level = "四级";
        } else if (windSpeed > 28 && windSpeed <= 38) {
            level = "五级";
        } else if (windSpeed > 38 && windSpeed <= 49) {
            level = "六级";
        } else if (windSpeed > 49 && windSpeed <= 61) {
            level = "七级";
        } else if (windSpeed > 61 && windSpeed <= 74) {
            level = "八级";
        } else if (windSpeed > 74 && windSpeed <= 88) {
            level = "九级";
        } else if (windSpeed > 88 && windSpeed <= 102) {
            level = "十级";
        } else if (windSpeed > 102 && windSpeed <= 117) {
            level = "十一级";
        } else if (windSpeed > 117 && windSpeed <= 134) {
            level = "十二级";
        } else if (windSpeed > 134 && windSpeed <= 149) {
            level = "十三级";
        } else if (windSpeed > 149 && windSpeed <= 166) {
            level = "十四级";
        } else if (windSpeed > 166 && windSpeed <= 183) {
            level = "十五级";
        } else if (windSpeed > 183 && windSpeed <= 201) {
            level = "十六级";
        } else if (windSpeed > 201 && windSpeed < 220) {
            level = "十七级";
        }
        return level;
    }

    public int parseWeatherIcon(int weatherIcon) {
        return weatherIcon;
    }

    public int parseCuteWeatherIcon(int weatherIcon) {
        return weatherIcon;
    }
}
