/*
 * Stores a handful of app settings as key-value pairs in one private SharedPreferences file,
 * through static getter and setter pairs that open the file by name on every call. Getters return
 * a fixed default when a key has never been written. Setters save with apply, so the new value is
 * readable at once in memory while the disk write finishes in the background.
 */
package com.melviza.weathercamera.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class GlobalConfig {
    /**
     * Every method reads and writes this same file name, so changing it makes all previously saved
     * values unreachable.
     */
    private static final String PREFS_FILE = "timer_global_config";

    public static boolean getIsFirstPraise(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // Returns false until setIsFirstPraise stores a value.
        return preferences.getBoolean("IsFirstPraise", false);
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException;
     * setIsPraise behaves the same way.
     */
    public static void setIsFirstPraise(Context context, Boolean isFirstPraise) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        preferences.edit().putBoolean("IsFirstPraise", isFirstPraise).apply();
    }

    public static boolean getIsPraise(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // Unlike IsFirstPraise, this key defaults to true when it has never been written.
        return preferences.getBoolean("IsPraise", true);
    }

    public static void setIsPraise(Context context, Boolean isPraise) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        preferences.edit().putBoolean("IsPraise", isPraise).apply();
    }

    public static long getLongMillisPraise(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // Returns 0 when no time has been saved.
        return preferences.getLong("LongMillisPraise", 0);
    }

    public static void setLongMillisPraise(Context context, long longMillisPraise) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        preferences.edit().putLong("LongMillisPraise", longMillisPraise).apply();
    }

    /** 保存前次番茄定时器中的设置，工作时间 */
    public static void setLongMillisTomato(Context context, long longMillisTomato) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // Keys are case-sensitive: this one starts lowercase while the praise keys start
        // uppercase, so renaming either one strands values that are already saved.
        preferences.edit().putLong("longMillisTomato", longMillisTomato).apply();
    }

    /** 读取前次番茄定时器中的设置，工作时间 */
    public static long getLongMillisTomato(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // The default is 25 * 60 * 1000 = 1,500,000 milliseconds, which is 25 minutes.
        return preferences.getLong("longMillisTomato", 25 * 60 * 1000);
    }

    /** 保存前次番茄定时器中的设置，休息时间 */
    public static void setLongMillisRest(Context context, long longMillisRest) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        preferences.edit().putLong("longMillisRest", longMillisRest).apply();
    }

    /** 读取前次番茄定时器中的设置，休息时间 */
    public static long getLongMillisRest(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // The default is 5 * 60 * 1000 = 300,000 milliseconds, which is 5 minutes.
        return preferences.getLong("longMillisRest", 5 * 60 * 1000);
    }
}
