/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): base of all charts, a ViewGroup
   that keeps the data, legend, description, marker and highlights; onDraw lays the chart out (prepare),
   runs its renderer (mRenderer, set up in init(), which every constructor calls), draws the legend at
   the bottom and the marker at each highlighted entry. A tap highlights the entry under it (a second
   tap on it clears it); animations are not played, they only redraw. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders chart data as a view and lets a tap pick an entry; subclasses supply geometry through
 * prepare, hit testing and marker positions, and set mRenderer in init. The highlight array is the
 * state shared by setData, which clears it, the tap handler, which replaces or clears it, and
 * onDraw, which passes it to the renderer and the markers. prepare runs before each draw and again
 * before each tap hit test, so the content rectangle is current, and legend serves both to
 * measure, with a null canvas, and to draw.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends ViewGroup {

    /** The description label; only its enabled flag is kept. */
    public static class Description {
        private boolean mEnabled = true;

        public void setEnabled(boolean enabled) {
            mEnabled = enabled;
        }

        public boolean isEnabled() {
            return mEnabled;
        }
    }

    protected T mData;
    protected DataRenderer mRenderer;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Legend mLegend;
    protected Description mDescription;
    protected MarkerView mMarker;
    protected Highlight[] mIndicesToHighlight;
    /** Extra offsets in dp. */
    protected float mExtraLeft;
    protected float mExtraTop;
    protected float mExtraRight;
    protected float mExtraBottom;
    private boolean mTouchEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Creates the parts; subclasses add theirs and set mRenderer. */
    protected void init() {
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mLegend = new Legend();
        mDescription = new Description();
        setWillNotDraw(false);
    }

    /** Computes the content rectangle and whatever the renderer reads (ranges, angles). */
    protected abstract void prepare();

    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Pixel position the marker points at for a highlighted entry. */
    protected abstract float[] getMarkerPosition(Highlight h, Entry e);

    /** Draws axes, grid and labels under the data (bar/line charts). */
    protected void drawAxes(Canvas c) {
    }

    protected void onDrag(float dx, float dy) {
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * The value is stored as given and never read here; MPAndroidChart clamps it, raising
     * negatives to 0 and lowering 1 or more to 0.999, and uses it to slow a fling after a drag.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    /**
     * In this stub no animate method plays anything or touches mAnimator; each only calls
     * invalidate, so the chart redraws at once in its final state, unlike MPAndroidChart, where
     * these run the animator over the given duration.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // no children
    }

    @Override
    protected void onDraw(Canvas c) {
        if (mData == null || mRenderer == null) return;
        prepare();
        drawAxes(c);
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(c);
        if (mIndicesToHighlight != null) mRenderer.drawHighlighted(c, mIndicesToHighlight);
        c.restoreToCount(save);
        mRenderer.drawValues(c);
        mRenderer.drawExtras(c);
        legend(c);
        drawMarkers(c);
    }

    private void drawMarkers(Canvas c) {
        if (mMarker == null || mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            Entry e = h == null ? null : mData.getEntryForHighlight(h);
            if (e == null) continue;
            float[] pos = getMarkerPosition(h, e);
            mMarker.refreshContent(e, h);
            mMarker.draw(c, pos[0], pos[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                onDrag(x - mLastX, y - mLastY);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(x - mDownX, y - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    prepare();
                    Highlight h = getHighlightByTouchPoint(x, y);
                    boolean same = h != null && mIndicesToHighlight != null && mIndicesToHighlight.length == 1
                            && h.equalTo(mIndicesToHighlight[0]);
                    highlightValues(h == null || same ? null : new Highlight[]{h});
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Height the legend takes below the content (0 when drawn inside). */
    protected float legendSpace() {
        float h = legend(null);
        return mLegend.isDrawInside() || h == 0f ? 0f : h + Utils.convertDpToPixel(4f);
    }

    /**
     * Lays the legend out in centred rows at the bottom of the view (one item per data set, per stack
     * label of a stacked bar set, or per pie slice) and returns its height; draws it when c is not null.
     */
    private float legend(Canvas c) {
        if (mData == null) return 0f;
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (IDataSet set : mData.getDataSets()) {
            if (set instanceof IPieDataSet) {
                for (int j = 0; j < set.getEntryCount(); j++) {
                    labels.add(((IPieDataSet) set).getEntryForIndex(j).getLabel());
                    colors.add(set.getColor(j));
                }
            } else if (set instanceof IBarDataSet && ((IBarDataSet) set).isStacked()) {
                String[] stackLabels = ((IBarDataSet) set).getStackLabels();
                for (int k = 0; k < stackLabels.length; k++) {
                    labels.add(stackLabels[k]);
                    colors.add(set.getColor(k));
                }
            } else {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
        mLegendPaint.setTextSize(Utils.convertDpToPixel(mLegend.getTextSize()));
        mLegendPaint.setColor(mLegend.getTextColor());
        float form = Utils.convertDpToPixel(mLegend.getFormSize());
        float formToText = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float xSpace = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float ySpace = Utils.convertDpToPixel(mLegend.getYEntrySpace());
        Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
        float lineHeight = Math.max(form, fm.descent - fm.ascent);
        float left = Utils.convertDpToPixel(mExtraLeft);
        float maxWidth = getWidth() - left - Utils.convertDpToPixel(mExtraRight);

        List<List<Integer>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<Integer> row = new ArrayList<>();
        float rowWidth = 0f;
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i) == null || labels.get(i).isEmpty()) continue;
            float w = form + formToText + mLegendPaint.measureText(labels.get(i));
            if (mLegend.isWordWrapEnabled() && !row.isEmpty() && rowWidth + xSpace + w > maxWidth) {
                rows.add(row);
                rowWidths.add(rowWidth);
                row = new ArrayList<>();
                rowWidth = 0f;
            }
            rowWidth += (row.isEmpty() ? 0f : xSpace) + w;
            row.add(i);
        }
        if (!row.isEmpty()) {
            rows.add(row);
            rowWidths.add(rowWidth);
        }
        if (rows.isEmpty()) return 0f;
        float height = rows.size() * lineHeight + (rows.size() - 1) * ySpace;
        if (c == null) return height;

        float top = getHeight() - Utils.convertDpToPixel(mExtraBottom) - height;
        for (int r = 0; r < rows.size(); r++) {
            float x = left + (maxWidth - rowWidths.get(r)) / 2f;
            float cy = top + r * (lineHeight + ySpace) + lineHeight / 2f;
            for (int i : rows.get(r)) {
                drawForm(c, x, cy, form, colors.get(i));
                x += form + formToText;
                c.drawText(labels.get(i), x, cy - (fm.ascent + fm.descent) / 2f, mLegendPaint);
                x += mLegendPaint.measureText(labels.get(i)) + xSpace;
            }
        }
        return height;
    }

    private void drawForm(Canvas c, float x, float cy, float size, int color) {
        mFormPaint.setColor(color);
        switch (mLegend.getForm()) {
            case CIRCLE:
                mFormPaint.setStyle(Paint.Style.FILL);
                c.drawCircle(x + size / 2f, cy, size / 2f, mFormPaint);
                break;
            case LINE:
                mFormPaint.setStyle(Paint.Style.STROKE);
                mFormPaint.setStrokeWidth(Utils.convertDpToPixel(2f));
                c.drawLine(x, cy, x + size, cy, mFormPaint);
                break;
            default:
                mFormPaint.setStyle(Paint.Style.FILL);
                c.drawRect(x, cy - size / 2f, x + size, cy + size / 2f, mFormPaint);
                break;
        }
    }
}
