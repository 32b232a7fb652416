/*
 * Converts between epoch-millisecond timestamps and text, formats a count of seconds as
 * minutes:seconds, and checks whether two timestamps fall on the same local calendar day. All of
 * these use the device's default locale and time zone.
 */
package com.draravik.lib_base.utils

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/*********************
 * 格式化时间戳(yyyy-MM-dd HH:mm:ss)为时间字符串
 * @param time 13位时间戳
 * @return 格式化后的时间字符串
 * @param pattern yyyy-MM-dd HH:mm:ss
 */
fun formatTime(time: Long = System.currentTimeMillis(), pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    // A new SimpleDateFormat is made on each call because that class is not thread-safe.
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    return sdf.format(Date(time))
}
/***
 * 影视视频时间处理
 */
fun getTimeStr(times: Int): String{
    // Minutes are not wrapped into hours: 125 gives "02:05", and 3725 gives "62:05".
    var time = times
    var timeStr: String
    var minute: Int
    var second: Int
    minute = time / 60
    if (minute in 0..9) {
        timeStr = "0$minute:"
    } else {
        timeStr = "$minute:"
    }

    second = time % 60
    timeStr += if (second in 0..9) {
        "0$second"
    } else "$second"
    return timeStr
}
/*********************
 * 将时间字符串转为时间戳
 * @param date 时间字符串
 * @param pattern 时间格式
 * @return 13位时间戳，解析失败时返回当前时间
 */
fun getTimeStamp(date: String, pattern: String): Long {
    // A parse failure, including a null result turned into an exception by !!, returns the current
    // time, so callers cannot tell a bad string from a real timestamp.
    try {
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        val time = sdf.parse(date)!!
        return time.time
    } catch (e: Exception) {
        e.printStackTrace()
        return System.currentTimeMillis()
    }
}
/*********************
 * 判断两个时间戳是否为同一天
 * @param millis1 时间戳1
 * @param millis2 时间戳2
 * @return boolean
 */
fun isSameDay(millis1: Long, millis2: Long): Boolean {
    // Stamps a day or more apart can never share a date, so only closer pairs go on to compare
    // local day indexes.
    if (Math.abs(millis1 - millis2) < DateUtils.DAY_IN_MILLIS) {
        val day1 = millis2Days(millis1, TimeZone.getDefault())
        val day2 = millis2Days(millis2, TimeZone.getDefault())
        return day1 == day2
    }
    return false
}

/**
 * Adds the zone offset so that integer division counts local days. For example, in UTC+8, 57600000
 * ms plus 28800000 gives 86400000, which is day 1, the local midnight.
 */
private fun millis2Days(millis: Long, timeZone: TimeZone): Long {
    return (millis + timeZone.getOffset(millis)) / DateUtils.DAY_IN_MILLIS
}
