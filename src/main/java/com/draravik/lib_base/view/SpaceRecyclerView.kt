/*
 * Forwards touches that reach the list to a listener while leaving scrolling and child dispatch to
 * RecyclerView; the stored down point lets a lift with little movement be told apart from a drag.
 */
package com.draravik.lib_base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class SpaceRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    var listener: SpaceListener? = null
    private var downX = 0f
    private var downY = 0f
    /**
     * This only observes events: the result always comes from super, so notifying the listener
     * never takes events away from children or blocks scrolling.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                listener?.handleSpaceClick()
            }

            MotionEvent.ACTION_MOVE -> {
                listener?.handleSpaceClick()
            }

            MotionEvent.ACTION_UP -> {
                // On ACTION_UP the listener fires only when the lift point is within 5 px of the
                // down point on both axes.
                if ((Math.abs(downX - e!!.x) <= 5f) and (Math.abs(downY - e.y) <= 5f)) listener?.handleSpaceClick()
            }
        }

        return super.onInterceptTouchEvent(e)
    }

    interface SpaceListener {
        fun handleSpaceClick()
    }
}
