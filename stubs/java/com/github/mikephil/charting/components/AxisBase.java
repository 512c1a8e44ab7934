/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): the settings shared by the x and
   y axes (visibility, lines, colours, range, label count and formatter) and the label values they give. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase {

    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mCenterAxisLabels;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private float mGranularity;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private IAxisValueFormatter mValueFormatter;
    private boolean mCustomMin;
    private boolean mCustomMax;
    private float mAxisMinimum;
    private float mAxisMaximum;
    private final DecimalFormat mDefaultFormat = new DecimalFormat("#.##");

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    /** The set minimum, or the given data minimum when none was set. */
    public float minimumOr(float dataMin) {
        return mCustomMin ? mAxisMinimum : dataMin;
    }

    public float maximumOr(float dataMax) {
        return mCustomMax ? mAxisMaximum : dataMax;
    }

    public boolean isAxisMaxCustom() {
        return mCustomMax;
    }

    public String getFormattedLabel(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value, this) : mDefaultFormat.format(value);
    }

    /**
     * Label values between min and max: with force, exactly labelCount values spread evenly; otherwise a
     * step of (max - min) / labelCount rounded to one significant digit, at least the granularity, on
     * multiples of the step.
     */
    public float[] computeLabelValues(float min, float max) {
        if (mLabelCount <= 0 || max <= min) return new float[0];
        if (mForceLabels) {
            float[] values = new float[mLabelCount];
            float step = mLabelCount == 1 ? 0f : (max - min) / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) values[i] = min + i * step;
            return values;
        }
        double raw = (max - min) / mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.max(Math.round(raw / magnitude) * magnitude, mGranularity);
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-4; v += step) n++;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = (float) (first + i * step);
        return values;
    }
}
