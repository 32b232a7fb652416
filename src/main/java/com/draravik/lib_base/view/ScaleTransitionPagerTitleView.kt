/*
 * Title view for the pager indicator that scales with the swipe fraction.
 */
package com.draravik.lib_base.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 切换时缩放的标题：选中的为原大小，其余缩到 minScale
 */
class ScaleTransitionPagerTitleView(context: Context) : SimplePagerTitleView(context) {
    var minScale = 0.75f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // enterPercent grows the scale from minScale up to 1; with minScale 0.75 and the title
        // half entered, the scale is 0.875.
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = scaleX
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        // scaleY copies scaleX so the text scales evenly.
        scaleY = scaleX
    }
}
