/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): bars and lines in one chart,
   drawn by a bar and a line renderer in the draw order set. Highlight data set indexes count the bar
   data sets first, then the line data sets. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines a bar and a line chart in one view, with one renderer that forwards each drawing pass
 * to the bar and line renderers in mDrawOrder, skipping kinds without data.
 */
public class CombinedChart extends BarLineChartBase<CombinedData>
        implements BarChartRenderer.BarDataProvider, LineChartRenderer.LineDataProvider {

    /**
     * Only BAR and LINE exist here; MPAndroidChart also has BUBBLE, CANDLE and SCATTER.
     */
    public enum DrawOrder {
        BAR, LINE
    }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.LINE};
    private boolean mDrawBarShadow;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new CombinedRenderer();
    }

    /**
     * Stored as given, so a null or empty array is kept, whereas MPAndroidChart ignores such an
     * argument.
     */
    public void setDrawOrder(DrawOrder[] order) {
        mDrawOrder = order;
    }

    /** Kept only: the stand-in draws no bar shadows. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    @Override
    protected float getBarWidth() {
        BarData bars = getBarData();
        return bars == null ? 0f : bars.getBarWidth();
    }

    private final class CombinedRenderer extends DataRenderer {

        private final BarChartRenderer mBar;
        private final LineChartRenderer mLine;

        CombinedRenderer() {
            super(CombinedChart.this.mAnimator, CombinedChart.this.mViewPortHandler);
            mBar = new BarChartRenderer(CombinedChart.this, mAnimator, mViewPortHandler);
            mLine = new LineChartRenderer(CombinedChart.this, mAnimator, mViewPortHandler);
        }

        private List<DataRenderer> ordered() {
            List<DataRenderer> list = new ArrayList<>();
            for (DrawOrder order : mDrawOrder) {
                if (order == DrawOrder.BAR && getBarData() != null) list.add(mBar);
                if (order == DrawOrder.LINE && getLineData() != null) list.add(mLine);
            }
            return list;
        }

        @Override
        public void drawData(Canvas c) {
            for (DataRenderer r : ordered()) r.drawData(c);
        }

        /** Splits the combined indexes into bar indexes and line indexes. */
        @Override
        public void drawHighlighted(Canvas c, Highlight[] indices) {
            int barSets = getBarData() == null ? 0 : getBarData().getDataSetCount();
            List<Highlight> bars = new ArrayList<>();
            List<Highlight> lines = new ArrayList<>();
            for (Highlight h : indices) {
                if (h == null) continue;
                if (h.getDataSetIndex() < barSets) bars.add(h);
                else lines.add(new Highlight(h.getX(), h.getY(), h.getDataSetIndex() - barSets));
            }
            if (getBarData() != null) mBar.drawHighlighted(c, bars.toArray(new Highlight[0]));
            if (getLineData() != null) mLine.drawHighlighted(c, lines.toArray(new Highlight[0]));
        }

        @Override
        public void drawValues(Canvas c) {
            for (DataRenderer r : ordered()) r.drawValues(c);
        }

        @Override
        public void drawExtras(Canvas c) {
            for (DataRenderer r : ordered()) r.drawExtras(c);
        }
    }
}
