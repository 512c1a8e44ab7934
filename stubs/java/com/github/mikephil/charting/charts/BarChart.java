/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): a bar chart (grouped or stacked
   bars) drawn by BarChartRenderer. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarChartRenderer.BarDataProvider {

    private boolean mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Kept only: the stand-in draws no bar shadows. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float getBarWidth() {
        return mData == null ? 0f : mData.getBarWidth();
    }
}
