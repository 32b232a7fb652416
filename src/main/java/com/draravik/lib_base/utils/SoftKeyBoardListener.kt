/*
 * Watches the decor view's visible frame after every global layout. It reports the keyboard
 * opening or closing when the visible height moves by more than 200 px.
 */
package com.draravik.lib_base.utils

import android.app.Activity
import android.graphics.Rect

/**
 * 软键盘显示/隐藏监听：根据窗口可见高度的变化判断
 */
class SoftKeyBoardListener(activity: Activity) {
    private val rootView = activity.window.decorView
    /**
     * 0 means not yet measured. For example, with a baseline of 2000, a height of 1200 reports
     * keyBoardShow(800) and 1200 becomes the new baseline; a shift of 200 or less is ignored.
     */
    private var visibleHeight = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val height = rect.height()
            if (visibleHeight == 0) {
                visibleHeight = height
            } else if (visibleHeight - height > 200) {
                listener?.keyBoardShow(visibleHeight - height)
                visibleHeight = height
            } else if (height - visibleHeight > 200) {
                listener?.keyBoardHide(height - visibleHeight)
                visibleHeight = height
            }
        }
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    companion object {
        fun setListener(activity: Activity?, listener: OnSoftKeyBoardChangeListener) {
            activity ?: return
            SoftKeyBoardListener(activity).listener = listener
        }
    }
}
