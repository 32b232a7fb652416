/*
 * Pager indicator that takes title positions from the navigator and draws its drawable into a
 * rectangle moving between two titles. onPositionDataProvide stores the positions and places the
 * rectangle at the selected page. onPageScrolled recomputes the rectangle and invalidates. onDraw
 * only paints it.
 */
package com.draravik.lib_base.view.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * 用一张图片作指示器，画在选中标题的底部；mode 为 MODE_EXACTLY 时宽度为 drawableWidth，否则与标题同宽
 */
class CommonPagerIndicator(context: Context) : View(context), IPagerIndicator {
    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_EXACTLY = 2
    }

    var indicatorDrawable: Drawable? = null
    var drawableHeight = 0
    var drawableWidth = 0
    var mode = MODE_MATCH_EDGE
    var yOffset = 0

    /**
     * Empty until positions arrive; onPageScrolled returns early until then.
     */
    private var positionDataList: List<PositionData> = emptyList()
    private var currentPosition = 0
    private val drawableRect = Rect()

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionDataList.isEmpty()) return
        val current = positionDataList[position.coerceIn(0, positionDataList.size - 1)]
        // Clamped so that on the last page the next title is the current one and the indicator
        // stays put.
        val next = positionDataList[(position + 1).coerceIn(0, positionDataList.size - 1)]
        // 在当前和下一个标题之间按滑动比例移动
        val center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset
        // For example, centers 100 and 300, widths 80 and 120 and offset 0.25 give center 150 and
        // width 90, so the rectangle runs from 105 to 195. Its bottom sits yOffset above the
        // bottom of the view.
        val width = if (mode == MODE_EXACTLY) drawableWidth.toFloat() else current.width() + (next.width() - current.width()) * positionOffset
        drawableRect.set(
            (center - width / 2).toInt(), height - drawableHeight - yOffset,
            (center + width / 2).toInt(), height - yOffset
        )
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positionDataList = dataList
        // 标题位置确定后先画在当前选中项下
        onPageScrolled(currentPosition, 0f, 0)
    }

    override fun onDraw(canvas: Canvas) {
        indicatorDrawable?.let {
            it.bounds = drawableRect
            it.draw(canvas)
        }
    }
}
