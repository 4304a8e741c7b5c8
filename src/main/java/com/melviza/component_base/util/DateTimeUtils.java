/*
 * Gives today's weekday name in the device's default time zone.
 */
package com.melviza.component_base.util;

import java.util.Calendar;

public class DateTimeUtils {
    private static final String TAG = "DateTimeUtils";
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateTimeUtils() {
    }

    /**
     * Today's weekday, e.g. "星期五".
     */
    public static String getWeekOfDate() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Friday, 6, picks index 5.
        return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
