/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): a pie/ring chart. Keeps the hole,
   circle, label and centre text settings; computes the slice angles from the data, and the radius and
   centre from the view size minus offsets and legend. Drawn by PieChartRenderer (or the renderer a
   subclass sets in init()). */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private float mHoleRadius = 50f;
    private int mHoleColor = Color.WHITE;
    private float mTransparentCircleRadius = 55f;
    private int mTransparentCircleAlpha = 100;
    private int mTransparentCircleColor = Color.WHITE;
    private float mCenterTextRadiusPercent = 100f;
    private float mRotationAngle = 270f;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private CharSequence mCenterText = "";
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void setData(PieData data) {
        super.setData(data);
        calcAngles();
    }

    @Override
    protected void prepare() {
        mViewPortHandler.restrainViewPort(Utils.convertDpToPixel(mExtraLeft), Utils.convertDpToPixel(mExtraTop),
                Utils.convertDpToPixel(mExtraRight), Utils.convertDpToPixel(mExtraBottom) + legendSpace());
        calcAngles();
    }

    /** Each slice's angle is its share of the value sum times 360; absolute angles are the running totals. */
    private void calcAngles() {
        int n = mData == null ? 0 : mData.getEntryCount();
        mDrawAngles = new float[n];
        mAbsoluteAngles = new float[n];
        if (n == 0) return;
        float sum = mData.getYValueSum();
        int k = 0;
        for (IPieDataSet set : mData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++, k++) {
                mDrawAngles[k] = sum == 0f ? 0f : set.getEntryForIndex(j).getY() / sum * 360f;
                mAbsoluteAngles[k] = (k == 0 ? 0f : mAbsoluteAngles[k - 1]) + mDrawAngles[k];
            }
        }
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    /** Half the smaller side of the content rectangle, less the largest selection shift. */
    public float getRadius() {
        RectF r = mViewPortHandler.getContentRect();
        float shift = 0f;
        if (mData != null) {
            for (IPieDataSet set : mData.getDataSets()) {
                shift = Math.max(shift, Utils.convertDpToPixel(set.getSelectionShift()));
            }
        }
        return Math.max(0f, Math.min(r.width(), r.height()) / 2f - shift);
    }

    public MPPointF getCenterCircleBox() {
        RectF r = mViewPortHandler.getContentRect();
        return MPPointF.getInstance(r.centerX(), r.centerY());
    }

    /** The slice under the touch point; its highlight x is the entry index. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        MPPointF c = getCenterCircleBox();
        float dx = x - c.x;
        float dy = y - c.y;
        if (Math.hypot(dx, dy) > getRadius()) return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float a = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        int k = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IPieDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount() && k < mAbsoluteAngles.length; j++, k++) {
                if (a < mAbsoluteAngles[k]) return new Highlight(j, set.getEntryForIndex(j).getY(), i);
            }
        }
        return null;
    }

    /** The middle of the slice, halfway across the ring (or at 70 % of the radius without a hole). */
    @Override
    protected float[] getMarkerPosition(Highlight h, Entry e) {
        MPPointF c = getCenterCircleBox();
        int k = (int) h.getX();
        for (int i = 0; i < h.getDataSetIndex(); i++) k += mData.getDataSetByIndex(i).getEntryCount();
        if (k < 0 || k >= mDrawAngles.length) return new float[]{c.x, c.y};
        float mid = (mRotationAngle + mAbsoluteAngles[k] - mDrawAngles[k] / 2f) * Utils.FDEG2RAD;
        float radius = getRadius();
        float r = mDrawHole ? (radius + radius * mHoleRadius / 100f) / 2f : radius * 0.7f;
        return new float[]{c.x + r * (float) Math.cos(mid), c.y + r * (float) Math.sin(mid)};
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadius;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public int getTransparentCircleAlpha() {
        return mTransparentCircleAlpha;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public int getTransparentCircleColor() {
        return mTransparentCircleColor;
    }

    /** Width of the centre text in percent of the hole's diameter. */
    public void setCenterTextRadiusPercent(float percent) {
        mCenterTextRadiusPercent = percent;
    }

    public float getCenterTextRadiusPercent() {
        return mCenterTextRadiusPercent;
    }

    /** Kept in degrees normalised to [0, 360), e.g. -90 becomes 270. */
    public void setRotationAngle(float angle) {
        mRotationAngle = (angle % 360f + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public int getEntryLabelColor() {
        return mEntryLabelColor;
    }

    /** Entry label text size in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    public float getEntryLabelTextSize() {
        return mEntryLabelTextSize;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    /** Slices are never drawn under the hole in this stand-in (no setter is used). */
    public boolean isDrawSlicesUnderHoleEnabled() {
        return false;
    }

    /** Rounded slices are not drawn in this stand-in (no setter is used). */
    public boolean isDrawRoundedSlicesEnabled() {
        return false;
    }
}
