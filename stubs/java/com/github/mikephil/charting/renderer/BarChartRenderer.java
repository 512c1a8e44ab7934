/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): draws bars (stacked ones segment
   by segment) as rectangles, the translucent overlay on highlighted bars and optional values. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Each bar is drawn as plain rectangles; the bar shadows and borders that the library can draw are
 * never drawn here.
 */
public class BarChartRenderer extends DataRenderer {

    /** A chart that has bar data (bar chart, combined chart). */
    public interface BarDataProvider {
        BarData getBarData();

        Transformer getTransformer(YAxis.AxisDependency axis);
    }

    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        float half = data.getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        for (IBarDataSet set : data.getDataSets()) {
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            int count = visibleCount(set);
            for (int j = 0; j < count; j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] vals = e.getYVals();
                if (vals == null) {
                    mRenderPaint.setColor(set.getColor(j));
                    c.drawRect(barRect(t, e.getX(), half, 0f, e.getY() * phaseY), mRenderPaint);
                    continue;
                }
                float pos = 0f;
                float neg = 0f;
                for (int k = 0; k < vals.length; k++) {
                    float from = vals[k] >= 0 ? pos : neg;
                    float to = from + vals[k];
                    if (vals[k] >= 0) pos = to;
                    else neg = to;
                    mRenderPaint.setColor(set.getColor(k));
                    c.drawRect(barRect(t, e.getX(), half, from * phaseY, to * phaseY), mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) return;
        float half = data.getBarWidth() / 2f;
        for (Highlight h : indices) {
            IBarDataSet set = h == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = (BarEntry) set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) continue;
            mHighlightPaint.setStyle(Paint.Style.FILL);
            // The overlay is always black at the set's highlight alpha, whereas the library paints
            // it in the set's highlight colour; the rectangle also covers the whole stack, where
            // the library can mark a single segment.
            mHighlightPaint.setColor(Color.BLACK);
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            c.drawRect(barRect(t, e.getX(), half, e.getStackSum(-1), e.getStackSum(1)), mHighlightPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            Transformer t = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < visibleCount(set); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                t.pointValuesToPixel(p);
                // Only one value is drawn per bar, the entry's y, 4dp above its end, while the
                // library draws each stacked segment's own value and can place values inside or
                // below the bars.
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, p[0], p[1] - Utils.convertDpToPixel(4f),
                        set.getValueTextColor(j));
            }
        }
    }

    /** The pixel rectangle of a bar centred on x, half wide, running from value y0 to y1. */
    private static RectF barRect(Transformer t, float x, float half, float y0, float y1) {
        float[] p = {x - half, y0, x + half, y1};
        t.pointValuesToPixel(p);
        return new RectF(Math.min(p[0], p[2]), Math.min(p[1], p[3]), Math.max(p[0], p[2]), Math.max(p[1], p[3]));
    }
}
