// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line at the bottom under the current
// title, following the page scroll. MODE_EXACTLY draws it lineWidth wide, centred; any other mode
// spans the title's width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<Integer> colors;
    private List<PositionData> positions;
    private int position;
    private float offset;
    private int scrollState;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) return;
        int last = positions.size() - 1;
        PositionData from = positions.get(Math.max(0, Math.min(position, last)));
        PositionData to = positions.get(Math.max(0, Math.min(position + 1, last)));
        // Every mode other than MODE_EXACTLY uses the title's full bounds here; in MagicIndicator,
        // MODE_WRAP_CONTENT fits the line to the title's text instead.
        float fromLeft = mode == MODE_EXACTLY ? from.horizontalCenter() - lineWidth / 2 : from.mLeft;
        float fromRight = mode == MODE_EXACTLY ? fromLeft + lineWidth : from.mRight;
        float toLeft = mode == MODE_EXACTLY ? to.horizontalCenter() - lineWidth / 2 : to.mLeft;
        float toRight = mode == MODE_EXACTLY ? toLeft + lineWidth : to.mRight;
        rect.set(fromLeft + (toLeft - fromLeft) * offset, getHeight() - lineHeight,
                fromRight + (toRight - fromRight) * offset, getHeight());
        // Only the first colour is ever used here; MagicIndicator's LinePagerIndicator blends
        // between the colours of the current and the next page while scrolling.
        paint.setColor(colors == null || colors.isEmpty() ? Color.BLACK : colors.get(0));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While a pager is scrolling, onPageScrolled moves the line.
        if (scrollState != 0) return;
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }
}
