package com.draravik.lib_base.utils

import android.view.View

fun View.clipRoundCorner(radius: Float) {
    this.outlineProvider = RoundRectOutlineProvider(
        radius
    )
    // The outline alone only shapes the shadow; this makes drawing clip to the rounded corners.
    this.clipToOutline = true
}
