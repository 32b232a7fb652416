/*
 * Extension functions configure a MagicIndicator tab strip from a list of titles. Each builds a
 * CommonNavigator whose adapter creates one title view per entry in titles plus one indicator,
 * then installs it as the navigator. The variants differ in how taps and pager movement reach the
 * strip. The first only displays. The second and third set the ViewPager's current item on tap and
 * bind the pager so swipes move the indicator, while initScrollIndicator reports taps to a
 * MagicIndicatorScrollListener. titles is held by reference and read whenever the adapter builds
 * views.
 */
package com.draravik.lib_base.ext

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SizeUtils
import com.draravik.lib_base.R
import com.draravik.lib_base.view.ScaleTransitionPagerTitleView
import com.draravik.lib_base.view.indicators.CommonPagerIndicator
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
 * Display-only variant: title views get no click listener and no ViewPager is bound, so selection
 * changes must reach this indicator from elsewhere.
 */
fun MagicIndicator.initIndicator(
    context: Context,
    titles: MutableList<String>,
    isScale: Boolean = true,
    isAdjustMode: Boolean = true,
    nTextColor: Int = Color.parseColor("#9B9C9D"),
    sTextColor: Int = Color.parseColor("#376AF6"),
    textSize: Float = 16f,
    isBold: Boolean = false
) {
    val commonNavigator = CommonNavigator(context)
    // With adjustMode the navigator fits all titles into its own width instead of scrolling them
    // horizontally.
    commonNavigator.adjustMode = isAdjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        // The count follows titles.size when the adapter is queried, so an empty list yields a
        // strip with no titles.
        override fun getCount(): Int = titles.size

        override fun getTitleView(
            context: Context,
            index: Int
        ): IPagerTitleView? {
            val titleView: SimplePagerTitleView
            // Both classes are SimplePagerTitleView, so the color, size and text setup below
            // applies to either choice.
            if (isScale) {
                titleView = ScaleTransitionPagerTitleView(context)
            } else {
                titleView = SimplePagerTitleView(context)
            }
            titleView.normalColor = nTextColor
            titleView.selectedColor = sTextColor
            // TextView.textSize is set in sp, so 16f means 16sp.
            titleView.textSize = textSize
            titleView.text = titles[index]
            if (isBold) {
                // Bold is faked on the paint, which thickens glyph strokes without needing a bold
                // typeface.
                val paint: TextPaint = titleView.paint
                paint.isFakeBoldText = true
            }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            // MODE_EXACTLY draws the line at lineWidth rather than at the title's width. dip2px
            // turns the dp sizes into pixels for this context, and the 1.5dp radius is half the
            // 3dp height, giving round ends.
            return LinePagerIndicator(context).apply {
                roundRadius = UIUtil.dip2px(context, 1.5).toFloat()
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = UIUtil.dip2px(context,3.0).toFloat()
                lineWidth = UIUtil.dip2px(context,15.0).toFloat()
                // The line color is fixed here and does not follow sTextColor.
                setColors(Color.parseColor("#376AF6"))
            }
        }
    }
    this.navigator = commonNavigator
}


/**
 * isAdjustMode comes first and has no default, which keeps this signature distinct from the first
 * overload that also takes context and titles.
 */
fun MagicIndicator.initIndicator(
    isAdjustMode: Boolean,
    context: Context,
    vp: ViewPager,
    titles: MutableList<String>,
    isScale: Boolean = true,
    nTextColor: Int = Color.parseColor("#1A1A1A"),
    sTextColor: Int = Color.parseColor("#1A1A1A"),
    textSize: Float = 15f,
    isBold: Boolean = false
) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adjustMode = isAdjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size

        override fun getTitleView(
            context: Context,
            index: Int
        ): IPagerTitleView? {
            val titleView: SimplePagerTitleView
            if (isScale) {
                titleView = ScaleTransitionPagerTitleView(context)
            } else {
                titleView = SimplePagerTitleView(context)
            }
            titleView.normalColor = nTextColor
            titleView.selectedColor = sTextColor

            titleView.textSize = textSize
            titleView.text = titles[index]
            if (isBold) {
                val paint: TextPaint = titleView.paint
                paint.isFakeBoldText = true
            }
            // Tapping a title moves the pager to its page; the indicator then follows through the
            // binding below.
            titleView.setOnClickListener {
                vp.currentItem = index
            }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return LinePagerIndicator(context).apply {
                roundRadius = UIUtil.dip2px(context, 1.5).toFloat()
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = UIUtil.dip2px(context,2.0).toFloat()
                lineWidth = UIUtil.dip2px(context,12.0).toFloat()
                // Unlike the first variant, the line takes sTextColor, so it matches the selected
                // title color.
                setColors(sTextColor)
            }
        }

    }
    this.navigator = commonNavigator

    // Routes the pager's scroll and selection events into this indicator, so the highlighted title
    // and line track swipes as well as taps.
    ViewPagerHelper.bind(this, vp)
}

/**
 * 带有右下箭头的指示器
 */
fun MagicIndicator.initCommonStyleIndicator(
    context: Context,
    vp: ViewPager,
    titles: MutableList<String>,
    isScale: Boolean = true,
    isAdjustMode: Boolean = true,
    nTextColor: Int = Color.parseColor("#1A1A1A"),
    sTextColor: Int = Color.parseColor("#333999"),
    textSize: Float = 16f,
    isBold: Boolean = true
) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adjustMode = isAdjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size
        // getCount and getTitleView follow the same pattern as the variants above; only the
        // indicator differs.
        override fun getTitleView(
            context: Context,
            index: Int
        ): IPagerTitleView? {
            val titleView: SimplePagerTitleView
            if (isScale) {
                titleView = ScaleTransitionPagerTitleView(context)
            } else {
                titleView = SimplePagerTitleView(context)
            }
            titleView.normalColor = nTextColor
            titleView.selectedColor = sTextColor
            titleView.textSize = textSize
            titleView.text = titles[index]
            if (isBold) {
                val paint: TextPaint = titleView.paint
                paint.isFakeBoldText = true
            }
            titleView.setOnClickListener { vp.currentItem = index }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            // CommonPagerIndicator draws a drawable instead of a line: an 8dp by 8dp image, offset
            // 5dp on the y axis.
            return CommonPagerIndicator(context).apply {
                indicatorDrawable = context.resources.getDrawable(R.drawable.icon_indicator_right_bottom)
                drawableHeight = SizeUtils.dp2px(8f)
                drawableWidth = SizeUtils.dp2px(8f)
                mode = CommonPagerIndicator.MODE_EXACTLY
                yOffset = SizeUtils.dp2px(5f)
            }
        }
    }
    this.navigator = commonNavigator
    ViewPagerHelper.bind(this, vp)
}

/**
 * 点击标题时通过 listener 回调选中位置的指示器
 */
fun MagicIndicator.initScrollIndicator(
    isAdjustMode: Boolean,
    context: Context,
    listener: MagicIndicatorScrollListener,
    titles: MutableList<String>,
    isScale: Boolean = true,
    nTextColor: Int = Color.parseColor("#1A1A1A"),
    sTextColor: Int = Color.parseColor("#FF333999"),
    textSize: Float = 16f,
    isBold: Boolean = false
) {
    // Taps are reported through listener.selected instead of moving a pager, and no pager is
    // bound, so the caller decides what a selection changes.
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adjustMode = isAdjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size

        override fun getTitleView(
            context: Context,
            index: Int
        ): IPagerTitleView? {
            val titleView: SimplePagerTitleView
            if (isScale) {
                titleView = ScaleTransitionPagerTitleView(context)
            } else {
                titleView = SimplePagerTitleView(context)
            }
            titleView.normalColor = nTextColor
            titleView.selectedColor = sTextColor

            titleView.textSize = textSize
            titleView.text = titles[index]
            // Each title gets a fixed width from 70.getDp(), which replaces the title's natural
            // width.
            titleView.width = 70.getDp()
            if (isBold) {
                val paint: TextPaint = titleView.paint
                paint.isFakeBoldText = true
            }
            titleView.setOnClickListener {
                listener.selected(index)
            }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            // The 28dp line is wider than in the other variants; its color is fixed and equals the
            // default sTextColor.
            return LinePagerIndicator(context).apply {
                roundRadius = UIUtil.dip2px(context,1.5).toFloat()
                mode = LinePagerIndicator.MODE_EXACTLY
                lineHeight = UIUtil.dip2px(context,3.0).toFloat()
                lineWidth = UIUtil.dip2px(context,28.0).toFloat()
                setColors(Color.parseColor("#FF333999"))
            }
        }
    }
    this.navigator = commonNavigator
}
