/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): draws lines (straight or cubic
   paths), their fill, optional values, the entry circles (in drawExtras) and a vertical line at
   highlighted entries. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Paths, fill and circles are simplified here: line caps, dashes, stepped lines and per-entry
 * circle colours of the library are not drawn.
 */
public class LineChartRenderer extends DataRenderer {

    /** A chart that has line data (line chart, combined chart). */
    public interface LineDataProvider {
        LineData getLineData();

        Transformer getTransformer(YAxis.AxisDependency axis);
    }

    protected LineDataProvider mChart;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            int count = visibleCount(set);
            if (count < 1) continue;
            float[] pts = pixels(set, count);
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            for (int j = 1; j < count; j++) {
                float x = pts[2 * j];
                float y = pts[2 * j + 1];
                // Only CUBIC_BEZIER gets curves, with both control points at the horizontal
                // midpoint (the shape the library draws for HORIZONTAL_BEZIER, and the cubic
                // intensity is ignored); every other mode, stepped included, gives straight
                // segments.
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float mid = (pts[2 * j - 2] + x) / 2f;
                    path.cubicTo(mid, pts[2 * j - 1], mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) drawFill(c, set, path, pts[0], pts[2 * count - 2]);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            mRenderPaint.setColor(set.getColor());
            c.drawPath(path, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    private void drawFill(Canvas c, ILineDataSet set, Path line, float firstX, float lastX) {
        RectF content = mViewPortHandler.getContentRect();
        Path fill = new Path(line);
        // The fill runs down to the content's bottom edge rather than to the fill formatter's
        // line; the colour fill below uses the line colour at a fixed alpha of 85 instead of the
        // set's fill colour and alpha.
        fill.lineTo(lastX, content.bottom);
        fill.lineTo(firstX, content.bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = c.save();
            c.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setAlpha(85);
            c.drawPath(fill, mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) continue;
            applyValueTextStyle(set);
            int count = visibleCount(set);
            float[] pts = pixels(set, count);
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, pts[2 * j],
                        pts[2 * j + 1] - Utils.convertDpToPixel(5f), set.getValueTextColor(j));
            }
        }
    }

    /** Draws the entry circles (with their holes) on top of the lines. */
    @Override
    public void drawExtras(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        mCirclePaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawCirclesEnabled()) continue;
            int count = visibleCount(set);
            float[] pts = pixels(set, count);
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            float hole = Utils.convertDpToPixel(set.getCircleHoleRadius());
            for (int j = 0; j < count; j++) {
                mCirclePaint.setColor(set.getCircleColor());
                c.drawCircle(pts[2 * j], pts[2 * j + 1], radius, mCirclePaint);
                if (set.isDrawCircleHoleEnabled() && hole < radius) {
                    // Holes are always white here; the library takes the set's hole colour.
                    mCirclePaint.setColor(Color.WHITE);
                    c.drawCircle(pts[2 * j], pts[2 * j + 1], hole, mCirclePaint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) return;
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight h : indices) {
            ILineDataSet set = h == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (!isInBoundsX(e, set)) continue;
            float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(p);
            mHighlightPaint.setStyle(Paint.Style.STROKE);
            mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            mHighlightPaint.setColor(set.getHighLightColor());
            // Only the vertical indicator is drawn; the library can also draw a horizontal one.
            c.drawLine(p[0], content.top, p[0], content.bottom, mHighlightPaint);
        }
    }

    /** Whether the entry is among those drawn at the current x phase. */
    protected boolean isInBoundsX(Entry e, IDataSet set) {
        if (e == null) return false;
        int index = set.getEntryIndex(e);
        return index >= 0 && index < visibleCount(set);
    }

    private float[] pixels(ILineDataSet set, int count) {
        float[] pts = new float[count * 2];
        for (int j = 0; j < count; j++) {
            Entry e = set.getEntryForIndex(j);
            pts[2 * j] = e.getX();
            pts[2 * j + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }
}
