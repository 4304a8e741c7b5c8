/*
 * Maps a numeric weather code to a mipmap resource id and tests whether the current time lies
 * inside a daily HH:mm window. getWeatherIcon folds several codes onto shared icon suffixes, with
 * day and night variants only for codes 0, 1 and 3, while isDaytime compares the current clock
 * time against two parsed times.
 */
package com.melviza.component_base.util

import android.content.Context

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

object GFUtils {

    fun getWeatherIcon(context: Context,code: String,isDay:Boolean): Int{
        // A non-integer code makes toInt throw NumberFormatException; e.g. "25" maps to "11",
        // giving the name icon__11.
        val icon = when(code.toInt()){
            0 ->{
                if(isDay) "0d" else "0n"
            }
            1 ->{
                if(isDay) "1d" else "1n"
            }
            31 -> "20"
            3-> if(isDay){"3d"}else{"3n"}
            12-> "11"
            301 -> "7"
            302 -> "14"
            21 -> "8"
            22 -> "9"
            23 -> "10"
            24,25 -> "11"
            26 -> "15"
            27 -> "16"
            28 -> "17"
            54,55,56 -> "53"
            49,58 -> "32"
            else -> code.toInt().toString()
        }
        // getIdentifier returns 0 when no such mipmap exists, and unmapped codes pass through the
        // else branch re-formatted, so "07" looks up icon__7.
        return context.resources.getIdentifier("icon__"+icon, "mipmap", context.packageName)
    }

    /**
     * 当前时间是否在 startTime - endTime 期间内
     *
     * @param startTime 开始时间  HH:mm
     * @param endTime 结束时间  HH:mm
     */
    fun isDaytime(startTime: String, endTime: String): Boolean {
        val now = Calendar.getInstance()

        val sdf = SimpleDateFormat("HH:mm")

        try {
            val start = sdf.parse(startTime)
            val end = sdf.parse(endTime)

            val s = Calendar.getInstance()
            // Parsed times land on the epoch date, so today's year, month and day are copied in
            // before comparing with now.
            s.time = start
            s.set(Calendar.YEAR, now.get(Calendar.YEAR))
            s.set(Calendar.MONTH, now.get(Calendar.MONTH))
            s.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH))

            val e = Calendar.getInstance()
            e.time = end
            e.set(Calendar.YEAR, now.get(Calendar.YEAR))
            e.set(Calendar.MONTH, now.get(Calendar.MONTH))
            e.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH))

            // Both bounds are exclusive and nothing wraps past midnight: for 18:00 to 06:00 the
            // end falls before the start, so the result is always false.
            if (now.after(s) && now.before(e)) {
                return true
            } else {
                return false
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Reached only after a ParseException, so malformed input counts as daytime.
        return true
    }
}
