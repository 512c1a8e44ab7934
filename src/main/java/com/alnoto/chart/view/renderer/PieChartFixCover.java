/*
 * Pie chart view that replaces its renderer with PieChartCustomRendederer during init, so
 * outside-slice values and labels are pushed apart vertically instead of overlapping.
 */
package com.alnoto.chart.view.renderer;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Description: 使用PieChartCustomRendederer绘制，避免标签与数值相互覆盖
 */
public class PieChartFixCover extends PieChart {
    public PieChartFixCover(Context context) {
        super(context);
    }

    public PieChartFixCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartFixCover(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Assigned after super.init(), so it replaces the renderer the base setup created.
        mRenderer = new PieChartCustomRendederer(this,mAnimator,mViewPortHandler);
    }
}
