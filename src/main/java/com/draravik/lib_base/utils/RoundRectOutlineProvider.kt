/*
 * Clips a view to a rounded rectangle: clipRoundCorner installs RoundRectOutlineProvider and turns
 * on clipToOutline, and the provider sizes the outline from the view's current width and height
 * whenever it is queried.
 */
package com.draravik.lib_base.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

fun View.clipRoundCorner(radius: Float) {
    this.outlineProvider = RoundRectOutlineProvider(
        radius
    )
    this.clipToOutline = true
}

/**
 * 按 view 大小裁出圆角矩形轮廓
 */
class RoundRectOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
