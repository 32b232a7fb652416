/*
 * Formats counts for display, switching to units of 万 from 10000 up.
 */
package com.draravik.lib_base.utils

import java.util.Locale

object Arith {
    /**
     * 数量格式化：一万以下原样显示，以上显示为 x.x万，如 12345 -> 1.2万
     */
    fun getFormatNumber(number: Int): String {
        if (number < 10000) return number.toString()
        // Rounded to one decimal, so 99999 gives 10.0万.
        return String.format(Locale.CHINA, "%.1f万", number / 10000.0)
    }
}
