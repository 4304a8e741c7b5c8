/*
 * Holds static, process-wide values shared by the camera screen: pixel sizes, the chosen model,
 * language and unit codes, the last weather and the photo folder. Numbers start at 0 and the
 * weather at null until code sets them.
 */
package com.melviza.weathercamera.base;

import com.melviza.component_base.util.FilePathUtils;
import com.melviza.weathercamera.bean.WeatherVO;

import java.io.File;

/**
 * Process-wide state of the camera screen: screen and panel sizes, the chosen settings and the last weather.
 */
public class AppConfig {
    public static int screenWidth, screenHeight, panelHeight, topHeight, indicatorHeight;
    /** Overlay model: 0 complex (layout set A), 1 brief (set B); stored under "curmodel". */
    public static int curModel;
    /** 0 zh, 1 tw, 2 en. */
    public static int curLanguage;
    /** 0 Celsius (its box checked), 1 otherwise. */
    public static int curTempUnits;
    public static WeatherVO weather;
    /** The album folder photos and screenshots are saved to. */
    public static String photoDir = new File(FilePathUtils.IMAGE_PATH).getPath();
}
