/*
 * Helpers for view visibility, ViewPager page-selection callbacks and a MagicIndicator tab bar.
 * The vararg functions apply visible, gone or invisible to each view given. initIndicator builds a
 * CommonNavigator whose adapter makes one clickable title per entry in titles plus a single line
 * indicator, then ViewPagerHelper.bind ties the indicator to the pager so scrolling and tab clicks
 * stay in step.
 */
package com.draravik.lib_base.utils

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.draravik.lib_base.ext.gone
import com.draravik.lib_base.ext.invisible
import com.draravik.lib_base.ext.visible
import com.draravik.lib_base.view.ScaleTransitionPagerTitleView

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Null entries are skipped, so views that may not exist can be passed directly.
 */
fun visible(vararg views: View?) {
    views.forEach { it?.visible() }
}

fun gone(vararg views: View?) {
    views.forEach { it?.gone() }
}

/**
 * Unlike visible and gone, this takes only non-null views.
 */
fun invisible(vararg views: View) {
    views.forEach { it.invisible() }
}

/**
 * Registers a listener that forwards only page selection and ignores scroll events; it is returned
 * so the caller can later pass it to removeOnPageChangeListener.
 */
fun ViewPager.addOnPageSelected(
    onPageSelected: (pos: Int) -> Unit = {}
): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {

            onPageSelected(position)
        }
    }
    addOnPageChangeListener(
        listener
    )
    return listener
}


fun MagicIndicator.initIndicator(
    isAdjustMode: Boolean, /* 是否适配模式 */
    context: Context,
    vp: ViewPager,
    titles: List<String>,
    isScale: Boolean = true, /* 是否设置颜色渐变缩放 */
    nTextColor: Int = Color.parseColor("#9B9C9D"),
    sTextColor: Int = Color.parseColor("#376AF6"),
    textSize: Float = 16f,
    isBold: Boolean = false /* 字体是否加粗 */

) {
    // The adapter reads titles when the navigator asks, so each index in titles is one tab, and
    // that tab is tied to the pager page with the same index.
    val navigator = CommonNavigator(context)
    navigator.isAdjustMode = isAdjustMode
    navigator.adapter = object : CommonNavigatorAdapter() {

        override fun getCount() = titles.size

        override fun getTitleView(
            context: android.content.Context,
            index: Int
        ): IPagerTitleView {
            val titleView: SimplePagerTitleView
            // With isScale the title view is ScaleTransitionPagerTitleView, otherwise a plain
            // SimplePagerTitleView; both take the same colour, size and text settings below.
            if (isScale) {
                titleView = ScaleTransitionPagerTitleView(context)
            } else {
                titleView = SimplePagerTitleView(context)
            }
            titleView.normalColor = nTextColor
            titleView.selectedColor = sTextColor
            // The size is in sp, as with TextView.setTextSize.
            titleView.textSize = textSize
            titleView.text = titles[index]
            if (isBold) {
                // Fake bold thickens the glyph strokes when drawing, so it does not need a bold
                // typeface.
                titleView.paint.isFakeBoldText = true
            }
            // A tab click only moves the pager; the indicator follows through the bind set up at
            // the end.
            titleView.setOnClickListener { vp.currentItem = index }
            return titleView
        }

        override fun getIndicator(context: android.content.Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // The line has a fixed size of 22 dp wide and 3 dp tall with a 5 dp corner radius;
            // MODE_EXACTLY keeps it at lineWidth instead of the title's width.
            indicator.roundRadius = UIUtil.dip2px(context, 5.0).toFloat()
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
            indicator.lineWidth = UIUtil.dip2px(context, 22.0).toFloat()
            // Only the selected text colour is passed, so the line has that one colour under every
            // tab.
            indicator.setColors(sTextColor)
            return indicator
        }
    }
    this.navigator = navigator
    // bind forwards the pager's scroll and selection events to this indicator, so it tracks swipes
    // as well as tab clicks.
    ViewPagerHelper.bind(this, vp)
}
