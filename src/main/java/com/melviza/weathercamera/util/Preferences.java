/*
 * Static int get and put on the library's default preferences store, so every key shares one file.
 */
package com.melviza.weathercamera.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * The camera screen's stored settings.
 */
public class Preferences {
    private static final String TAG = "Preferences";

    /** -1 when the key was never stored. */
    public static int getInt(String key) {
        return SPUtils.getInstance().getInt(key);
    }

    public static void putInt(String key, int value) {
        SPUtils.getInstance().put(key, value);
    }
}
