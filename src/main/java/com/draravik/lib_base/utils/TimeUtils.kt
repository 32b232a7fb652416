/*
 * Turns millisecond durations into "mm:ss" text and moves "yyyy-MM-dd HH:mm:ss" timestamps between
 * UTC and the device's default zone with SimpleDateFormat. Each conversion catches its own
 * exceptions and returns a fallback, an empty string or 0, instead of throwing. A new formatter is
 * made per call, so calls share no formatter state.
 */
package com.draravik.lib_base.utils

import com.socks.library.KLog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlin.math.roundToLong

object TimeUtils {

    /**
     * 毫秒转化为“分:秒”格式
     */

    fun millis2Time(duration: Int): String {
        var time = ""
        try {
            // Seconds are rounded, not truncated: 125400 ms gives 2 minutes and 5 seconds, shown
            // as "02:05"; 59600 ms rounds up to "01:00".
            val total = (duration.toFloat() / 1000).roundToLong()
            // Minutes are not capped: 3725000 ms gives 3725 s, that is 62 minutes and 5 seconds,
            // shown as "62:05".
            val minute = total / 60
            val seconds = total % 60
            if (minute < 10) {
                time += "0"
            }
            time += "$minute:"
            if (seconds < 10) {
                time += "0"
            }
            time += seconds.toString()
        } catch (e: Exception) {
            KLog.e("millis2Time", e.toString())
        }
        return time
    }

    /**
     * Formats the epoch-millisecond instant as UTC wall-clock time; for example 0 gives
     * "1970-01-01 00:00:00". Returns "" if formatting fails.
     */
    fun millisToUTC(localTime: Long): String {
        val DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
        val DEFAULT_TIME_ZONE = "UTC"
        val simpleDateFormat = SimpleDateFormat(DEFAULT_TIME_FORMAT)
        var utcTime = ""
        try {
            simpleDateFormat.timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
            utcTime = simpleDateFormat.format(Date(localTime))
        } catch (e: Exception) {
            KLog.d("时间选择器", "时间转换异常：$e")
        }
        return utcTime
    }

    /**
     * UTC时间转为当前时间
     */
    fun utcToLocal(utcTime: String): String {
        var localTime = ""
        val utcFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        utcFormatter.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val gpsUTCDate = utcFormatter.parse(utcTime)
            // The same formatter is reused: the text was parsed as UTC, so switching the zone
            // before format renders that instant as local wall-clock time. Unparseable input
            // leaves the result "".
            utcFormatter.timeZone = TimeZone.getDefault()
            localTime = utcFormatter.format(gpsUTCDate?.time) ?: localTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return localTime
    }

    /**
     * UTC时间转为毫秒
     */
    fun utcToMills(utcTime: String): Long {
        var localTime = 0L
        val utcFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        utcFormatter.timeZone = TimeZone.getTimeZone("UTC")
        try {
            // Parsing as UTC gives the epoch instant, e.g. "1970-01-01 00:00:01" gives 1000 ms;
            // the following local format and parse turn that instant back into millis. Returns 0
            // on failure.
            val gpsUTCDate = utcFormatter.parse(utcTime)
            utcFormatter.timeZone = TimeZone.getDefault()
            val str = utcFormatter.format(gpsUTCDate?.time)
            localTime = utcFormatter.parse(str)?.time ?: localTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return localTime
    }

    /**
     * True once the current time reaches the given epoch milliseconds; equality already counts as
     * over.
     */
    fun isOverTime(utcTime: Long) = System.currentTimeMillis() >= utcTime
}
