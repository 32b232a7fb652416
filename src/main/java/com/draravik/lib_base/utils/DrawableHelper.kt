/*
 * Builds rounded backgrounds in code: a filled shape with or without a border, optionally wrapped
 * in a ripple clipped to the same radius, plus a selector that swaps drawables when the view is
 * selected.
 */
package com.draravik.lib_base.utils

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable

fun strokeDrawable(strokeWidth:Int, strokeColor:Int,
                   solidColor:Int, radius:Float, ripple:Boolean = false): Drawable {
    // The stroke width and corner radius are pixel values, as GradientDrawable takes them.
    val strokeD = GradientDrawable()
    strokeD.setStroke(strokeWidth, strokeColor)
    strokeD.setColor(solidColor)
    strokeD.cornerRadius = radius
    return if (ripple) rippleDrawable(strokeD, radius) else strokeD
}
fun solidDrawable(solidColor:Int, radius:Float, ripple:Boolean=false): Drawable {
    val solidD = GradientDrawable()
    solidD.setColor(solidColor)
    solidD.cornerRadius = radius
    return if (ripple) rippleDrawable(solidD, radius) else solidD
}
fun rippleDrawable(content:Drawable, radius:Float):Drawable {
    // Resources.getSystem() reads framework resources only, so the ripple colour ignores the app
    // theme.
    val rippleColor = Resources.getSystem().getColorStateList(android.R.color.darker_gray)
    // 遮罩限定水波纹的圆角范围
    val mask = GradientDrawable().apply {
        cornerRadius = radius
        // The white is opaque, so the whole rounded mask counts as area where the ripple may draw.
        setColor(Color.WHITE)
    }
    return RippleDrawable(rippleColor, content, mask)
}
fun selectorDrawable(content: Drawable, selected: Drawable): Drawable {
    return StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_selected), selected)
        // A StateListDrawable uses the first state that matches, so this empty catch-all must be
        // added last, or the selected drawable would never show.
        addState(intArrayOf(), content)
    }
}
