/*
 * Tells whether a touch lies outside an EditText's vertical span, for hiding the keyboard.
 * Horizontal position is ignored, and any other view gives false.
 */
@file:JvmName("SoftKeyboardTools")

package com.draravik.lib_base.tools

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

fun shouldHideInput(v: View?, ev: MotionEvent): Boolean {
    if (v != null && v is EditText) {
        val leftTop = intArrayOf(0, 0)
        //获取输入框当前的location位置
        v.getLocationInWindow(leftTop)
        val top = leftTop[1]
        val bottom = top + v.height
        return !(ev.y > top && ev.y < bottom)
    }
    return false
}
