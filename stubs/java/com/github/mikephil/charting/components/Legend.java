/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): the legend settings (form, sizes,
   spacing, colour, placement); the chart draws the legend from them at the bottom, centred, in rows. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Legend settings kept as plain fields, with the library's defaults for form, sizes and spacing;
 * the orientation and alignment setters only store their values, which no getter here reads back.
 */
public class Legend {

    public enum LegendForm {
        SQUARE, LINE, CIRCLE
    }

    /**
     * Only HORIZONTAL here; the library's enum also has VERTICAL.
     */
    public enum LegendOrientation {
        HORIZONTAL
    }

    /**
     * Only BOTTOM here; the library also has TOP and CENTER.
     */
    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    private boolean mWordWrapEnabled;
    private LegendForm mForm = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.CENTER;
    private int mTextColor = Color.BLACK;
    private final float mTextSize = 10f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace;
    private float mFormToTextSpace = 5f;
    private boolean mDrawInside;

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrapEnabled;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** Text size in dp. */
    public float getTextSize() {
        // Fixed at 10 with no setter; the library's Legend lets the size be set and keeps it in
        // pixels.
        return mTextSize;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = space;
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }

    public void setDrawInside(boolean enabled) {
        mDrawInside = enabled;
    }

    public boolean isDrawInside() {
        return mDrawInside;
    }
}
