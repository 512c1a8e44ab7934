/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): draws pie slices as arcs (the
   highlighted one pushed out by the selection shift), the transparent circle, the hole and the centre
   text; drawValues puts values and entry labels in the middle of each slice. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike the library, drawHighlighted is not overridden (the base method is empty), so a
 * highlighted slice is drawn larger by the selection shift inside drawData instead.
 */
public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;
    protected Paint mValueLinePaint;
    protected Paint mEntryLabelsPaint;
    private final Paint mHolePaint;
    private final TextPaint mCenterTextPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        mEntryLabelsPaint.setColor(mChart.getEntryLabelColor());
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(mChart.getEntryLabelTextSize()));
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseY = mAnimator.getPhaseY();
        int k = 0;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IPieDataSet set = data.getDataSetByIndex(i);
            float spaceAngle = radius > 0 ? getSliceSpace(set) / (Utils.FDEG2RAD * radius) : 0f;
            for (int j = 0; j < set.getEntryCount() && k < drawAngles.length; j++, k++) {
                float sweep = drawAngles[k] * phaseY;
                if (sweep <= 0f) continue;
                float start = mChart.getRotationAngle() + (absoluteAngles[k] - drawAngles[k]) * phaseY;
                float r = radius + (isHighlighted(i, j) ? Utils.convertDpToPixel(set.getSelectionShift()) : 0f);
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getColor(j));
                c.drawArc(new RectF(center.x - r, center.y - r, center.x + r, center.y + r),
                        start + spaceAngle / 2f, Math.max(0f, sweep - spaceAngle), true, mRenderPaint);
            }
        }
        if (mChart.isDrawHoleEnabled()) {
            float holeRadius = radius * mChart.getHoleRadius() / 100f;
            mHolePaint.setColor(mChart.getTransparentCircleColor());
            mHolePaint.setAlpha(mChart.getTransparentCircleAlpha());
            // This circle is drawn whenever the hole is on, while the library draws the
            // transparent circle only when its radius exceeds the hole's.
            c.drawCircle(center.x, center.y, radius * mChart.getTransparentCircleRadius() / 100f, mHolePaint);
            mHolePaint.setColor(mChart.getHoleColor());
            c.drawCircle(center.x, center.y, holeRadius, mHolePaint);
            drawCenterText(c, center, holeRadius);
        }
    }

    private void drawCenterText(Canvas c, MPPointF center, float holeRadius) {
        CharSequence text = mChart.getCenterText();
        int width = (int) (2f * holeRadius * mChart.getCenterTextRadiusPercent() / 100f);
        if (TextUtils.isEmpty(text) || width <= 0) return;
        StaticLayout layout = new StaticLayout(text, mCenterTextPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        int save = c.save();
        c.translate(center.x - width / 2f, center.y - layout.getHeight() / 2f);
        layout.draw(c);
        c.restoreToCount(save);
    }

    /** Values (percent of the sum when enabled) and entry labels centred in each slice. */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float labelRadius = mChart.isDrawHoleEnabled()
                ? (radius + radius * mChart.getHoleRadius() / 100f) / 2f : radius * 0.64f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float sum = data.getYValueSum();
        boolean drawLabels = mChart.isDrawEntryLabelsEnabled();
        int k = 0;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IPieDataSet set = data.getDataSetByIndex(i);
            applyValueTextStyle(set);
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
            for (int j = 0; j < set.getEntryCount() && k < drawAngles.length; j++, k++) {
                PieEntry e = set.getEntryForIndex(j);
                float mid = (mChart.getRotationAngle() + (absoluteAngles[k] - drawAngles[k] / 2f) * mAnimator.getPhaseY())
                        * Utils.FDEG2RAD;
                float x = center.x + labelRadius * (float) Math.cos(mid);
                float y = center.y + labelRadius * (float) Math.sin(mid);
                float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? e.getY() / sum * 100f : e.getY();
                // Values and labels always sit inside the slice; the set's value positions and
                // value-line settings are never read, so outside labels and leader lines never
                // appear.
                if (set.isDrawValuesEnabled()) {
                    drawValue(c, set.getValueFormatter(), value, e, i, x, y, set.getValueTextColor(j));
                }
                // The label is pushed a full line down even when no value is drawn, where the
                // library moves a lone label by only half a line.
                if (drawLabels && e.getLabel() != null) drawEntryLabel(c, e.getLabel(), x, y + lineHeight);
            }
        }
    }

    protected float getSliceSpace(IPieDataSet set) {
        return Utils.convertDpToPixel(set.getSliceSpace());
    }

    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }

    private boolean isHighlighted(int dataSetIndex, int entryIndex) {
        Highlight[] highlights = mChart.getHighlighted();
        if (highlights == null) return false;
        for (Highlight h : highlights) {
            if (h != null && h.getDataSetIndex() == dataSetIndex && (int) h.getX() == entryIndex) return true;
        }
        return false;
    }
}
