/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): base of the bar, line and
   combined charts: x axis, left/right y axes, value ranges from the data (or the axis minimum/maximum
   set), offsets for labels and legend, grid/axis/label drawing, zoom and drag (getScaleX/getScaleY give
   the zoom, not the view's scale property), and tap-to-highlight of the nearest entry. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {

    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    private boolean mDrawBorders;
    private boolean mDrawGridBackground;
    private boolean mScaleEnabled = true;
    private boolean mDragEnabled = true;
    private float mXMin;
    private float mXMax;
    private final float[] mYMin = new float[2];
    private final float[] mYMax = new float[2];
    private final Paint mAxisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler, isSwapped());
        mRightAxisTransformer = new Transformer(mViewPortHandler, isSwapped());
    }

    /** True when x runs vertically (horizontal bar chart). */
    protected boolean isSwapped() {
        return false;
    }

    /** Bar width in x units, used to pad the x range around bars. */
    protected float getBarWidth() {
        return 0f;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Kept only: the stand-in has no pinch zoom. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Multiplies the zoom (never below 1) around the pixel (x, y). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY, x, y);
        invalidate();
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public float getScaleX() {
        return mViewPortHandler == null ? super.getScaleX() : mViewPortHandler.getScaleX();
    }

    @Override
    public float getScaleY() {
        return mViewPortHandler == null ? super.getScaleY() : mViewPortHandler.getScaleY();
    }

    @Override
    protected void onDrag(float dx, float dy) {
        if (!mDragEnabled) return;
        mViewPortHandler.translate(dx, dy);
        invalidate();
    }

    @Override
    protected void prepare() {
        computeRanges();
        mAxisTextPaint.setTextSize(Utils.convertDpToPixel(10f));
        mAxisTextPaint.setColor(Color.BLACK);
        float gap = Utils.convertDpToPixel(4f);
        float textH = Utils.calcTextHeight(mAxisTextPaint, "Q");
        float xLabelWidth = 0f;
        for (float v : mXAxis.computeLabelValues(mXMin, mXMax)) {
            xLabelWidth = Math.max(xLabelWidth, mAxisTextPaint.measureText(mXAxis.getFormattedLabel(v)));
        }
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        float left = Utils.convertDpToPixel(mExtraLeft);
        float top = Utils.convertDpToPixel(mExtraTop);
        float right = Utils.convertDpToPixel(mExtraRight);
        float bottom = Utils.convertDpToPixel(mExtraBottom) + legendSpace();
        if (isSwapped()) {
            left += mXAxis.isEnabled() ? xLabelWidth + gap : 0f;
            top += mAxisLeft.isEnabled() ? textH + gap : 0f;
            bottom += mAxisRight.isEnabled() ? textH + gap : 0f;
        } else {
            left += yLabelWidth(mAxisLeft, 0, gap);
            right += yLabelWidth(mAxisRight, 1, gap);
            top += textH / 2f;
            bottom += mXAxis.isEnabled() ? (float) (xLabelWidth * Math.abs(Math.sin(angle))
                    + textH * Math.abs(Math.cos(angle))) + gap : 0f;
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        mLeftAxisTransformer.setValueRange(mXMin, mXMax, mYMin[0], mYMax[0]);
        mRightAxisTransformer.setValueRange(mXMin, mXMax, mYMin[1], mYMax[1]);
    }

    private float yLabelWidth(YAxis axis, int a, float gap) {
        if (!axis.isEnabled()) return 0f;
        float w = 0f;
        for (float v : axis.computeLabelValues(mYMin[a], mYMax[a])) {
            w = Math.max(w, mAxisTextPaint.measureText(axis.getFormattedLabel(v)));
        }
        return w + gap;
    }

    /**
     * x range over all entries (padded by half a bar for bar sets), y range per axis over the data sets
     * depending on it (bars always include 0, stacks count their positive and negative sums); an axis
     * without data sets takes the other's range. Set axis minimum/maximum win; otherwise y gets 10 % space
     * on top.
     */
    private void computeRanges() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float[] lo = {Float.MAX_VALUE, Float.MAX_VALUE};
        float[] hi = {-Float.MAX_VALUE, -Float.MAX_VALUE};
        float halfBar = getBarWidth() / 2f;
        for (IDataSet set : mData.getDataSets()) {
            int a = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? 0 : 1;
            boolean bar = set instanceof IBarDataSet;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float pad = bar ? halfBar : 0f;
                xMin = Math.min(xMin, e.getX() - pad);
                xMax = Math.max(xMax, e.getX() + pad);
                float eLo = bar ? Math.min(0f, ((BarEntry) e).getStackSum(-1)) : e.getY();
                float eHi = bar ? Math.max(0f, ((BarEntry) e).getStackSum(1)) : e.getY();
                lo[a] = Math.min(lo[a], eLo);
                hi[a] = Math.max(hi[a], eHi);
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        mXMin = mXAxis.minimumOr(xMin);
        mXMax = mXAxis.maximumOr(xMax);
        for (int a = 0; a < 2; a++) {
            int o = 1 - a;
            boolean own = lo[a] <= hi[a];
            boolean other = lo[o] <= hi[o];
            float min = own ? lo[a] : other ? lo[o] : 0f;
            float max = own ? hi[a] : other ? hi[o] : 1f;
            YAxis axis = a == 0 ? mAxisLeft : mAxisRight;
            min = axis.minimumOr(min);
            // Unlike MPAndroidChart, this stub pads only the top of the range: MPAndroidChart's
            // YAxis also subtracts 10 % of the range below the minimum unless a minimum is set,
            // and for a flat range it moves both ends by 1. For data from 0 to 50 this gives 0 to
            // 55 here but -5 to 55 there. For a flat value of 5 it gives 5 to 6 here but 4 to 6
            // there.
            if (!axis.isAxisMaxCustom()) max += max - min == 0f ? 1f : (max - min) * 0.1f;
            mYMin[a] = min;
            mYMax[a] = axis.maximumOr(max);
        }
    }

    private float[] pixel(YAxis.AxisDependency axis, float x, float y) {
        float[] p = {x, y};
        getTransformer(axis).pointValuesToPixel(p);
        return p;
    }

    private static boolean inside(RectF r, float pos, boolean vertical) {
        return vertical ? pos >= r.top - 1f && pos <= r.bottom + 1f : pos >= r.left - 1f && pos <= r.right + 1f;
    }

    @Override
    protected void drawAxes(Canvas c) {
        RectF r = mViewPortHandler.getContentRect();
        boolean swapped = isSwapped();
        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            c.drawRect(r, mLinePaint);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        float gap = Utils.convertDpToPixel(4f);
        float textH = Utils.calcTextHeight(mAxisTextPaint, "Q");
        if (mXAxis.isEnabled()) {
            float[] values = mXAxis.computeLabelValues(mXMin, mXMax);
            float shift = mXAxis.isCenterAxisLabelsEnabled() && values.length > 1 ? (values[1] - values[0]) / 2f : 0f;
            for (float v : values) {
                float[] p = pixel(YAxis.AxisDependency.LEFT, v + shift, mYMin[0]);
                float pos = swapped ? p[1] : p[0];
                if (!inside(r, pos, swapped)) continue;
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mLinePaint.setColor(mXAxis.getGridColor());
                    if (swapped) c.drawLine(r.left, pos, r.right, pos, mLinePaint);
                    else c.drawLine(pos, r.top, pos, r.bottom, mLinePaint);
                }
                String label = mXAxis.getFormattedLabel(v);
                if (swapped) {
                    mAxisTextPaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label, r.left - gap, pos + textH / 2f, mAxisTextPaint);
                } else {
                    drawXLabel(c, label, pos, r.bottom + gap, textH);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mLinePaint.setColor(mXAxis.getAxisLineColor());
                if (swapped) c.drawLine(r.left, r.top, r.left, r.bottom, mLinePaint);
                else c.drawLine(r.left, r.bottom, r.right, r.bottom, mLinePaint);
            }
        }
        drawYAxis(c, mAxisLeft, 0, r, gap, textH);
        drawYAxis(c, mAxisRight, 1, r, gap, textH);
        if (mDrawBorders) {
            mLinePaint.setColor(Color.BLACK);
            c.drawRect(r, mLinePaint);
        }
    }

    /** An x label under the content, rotated about its top point when a rotation angle is set. */
    private void drawXLabel(Canvas c, String label, float x, float top, float textH) {
        float angle = mXAxis.getLabelRotationAngle();
        if (angle == 0f) {
            mAxisTextPaint.setTextAlign(Paint.Align.CENTER);
            c.drawText(label, x, top + textH, mAxisTextPaint);
            return;
        }
        mAxisTextPaint.setTextAlign(angle < 0f ? Paint.Align.RIGHT : Paint.Align.LEFT);
        int save = c.save();
        c.rotate(angle, x, top);
        c.drawText(label, x, top + textH, mAxisTextPaint);
        c.restoreToCount(save);
    }

    private void drawYAxis(Canvas c, YAxis axis, int a, RectF r, float gap, float textH) {
        if (!axis.isEnabled()) return;
        boolean swapped = isSwapped();
        boolean leftSide = a == 0;
        for (float v : axis.computeLabelValues(mYMin[a], mYMax[a])) {
            float[] p = pixel(axis.getAxisDependency(), mXMin, v);
            float pos = swapped ? p[0] : p[1];
            if (!inside(r, pos, !swapped)) continue;
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                if (swapped) c.drawLine(pos, r.top, pos, r.bottom, mLinePaint);
                else c.drawLine(r.left, pos, r.right, pos, mLinePaint);
            }
            String label = axis.getFormattedLabel(v);
            if (swapped) {
                mAxisTextPaint.setTextAlign(Paint.Align.CENTER);
                c.drawText(label, pos, leftSide ? r.top - gap : r.bottom + gap + textH, mAxisTextPaint);
            } else {
                mAxisTextPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
                c.drawText(label, leftSide ? r.left - gap : r.right + gap, pos + textH / 2f, mAxisTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(axis.getAxisLineColor());
            if (swapped) {
                float y = leftSide ? r.top : r.bottom;
                c.drawLine(r.left, y, r.right, y, mLinePaint);
            } else {
                float x = leftSide ? r.left : r.right;
                c.drawLine(x, r.top, x, r.bottom, mLinePaint);
            }
        }
    }

    /** The entry nearest the touch along the x direction (then along y) among all data sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (!mViewPortHandler.getContentRect().contains(x, y)) return null;
        boolean swapped = isSwapped();
        Highlight best = null;
        float bestAlong = Float.MAX_VALUE;
        float bestAcross = Float.MAX_VALUE;
        List<? extends IDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet set = sets.get(i);
            if (!set.isHighlightEnabled()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = pixel(set.getAxisDependency(), e.getX(), e.getY());
                float along = swapped ? Math.abs(p[1] - y) : Math.abs(p[0] - x);
                float across = swapped ? Math.abs(p[0] - x) : Math.abs(p[1] - y);
                if (along < bestAlong - 0.5f || (Math.abs(along - bestAlong) <= 0.5f && across < bestAcross)) {
                    best = new Highlight(e.getX(), e.getY(), i);
                    bestAlong = along;
                    bestAcross = across;
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        IDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        return pixel(set.getAxisDependency(), e.getX(), e.getY());
    }
}
