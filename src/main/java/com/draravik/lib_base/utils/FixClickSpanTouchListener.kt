/*
 * Consumes every touch event on a TextView to give clickable spans and long presses their own
 * handling. ACTION_DOWN stores a timestamp in the only field and each later event compares against
 * it, so a long click fires on the first move, up or cancel after the timeout rather than on a
 * timer. Resetting the field to -1 keeps the same lift from also clicking.
 */
package com.draravik.lib_base.utils

import android.annotation.SuppressLint
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView

/**
 * 处理TextView中ClickableSpan的点击与长按事件
 */
class FixClickSpanTouchListener : View.OnTouchListener {

    private var mLastActionDownTime: Long = -1

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Views other than TextView are left to their normal touch handling.
        if (v !is TextView) return false
        val text = v.text
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastActionDownTime = System.currentTimeMillis()
            }
            else -> {
                val now = System.currentTimeMillis()
                //按下时间超过长按超时,触发长按事件
                if (mLastActionDownTime != -1L && now - mLastActionDownTime >= ViewConfiguration.getLongPressTimeout()) {//重置
                    mLastActionDownTime = -1
                    return v.performLongClick()
                }
                when (event.action) {
                    // After a long click (time reset to -1) the lift clicks nothing.
                    MotionEvent.ACTION_UP -> if (mLastActionDownTime != -1L) {
                        if (text is Spanned) {
                            // Touch coordinates are moved into the text layout's space by removing
                            // padding and adding scroll before the character offset is looked up.
                            var x = event.x.toInt()
                            var y = event.y.toInt()
                            x -= v.totalPaddingLeft
                            y -= v.totalPaddingTop
                            x += v.scrollX
                            y += v.scrollY
                            val layout = v.layout
                            val line = layout.getLineForVertical(y)
                            val off = layout.getOffsetForHorizontal(line, x.toFloat())
                            //存在ClickableSpan
                            val spans = text.getSpans(off, off, ClickableSpan::class.java)
                            if (!spans.isNullOrEmpty()) {
                                // Only the first span at that offset is clicked; with none, the
                                // view's own click runs.
                                spans[0].onClick(v)
                            } else {
                                v.performClick()
                            }
                        } else {
                            v.performClick()
                        }
                    }
                }
            }
        }
        // Returning true consumes ACTION_DOWN too, so the view's own onTouchEvent never runs.
        return true
    }

}
