/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): one data point (x, y). */
package com.github.mikephil.charting.data;

public class Entry {

    private float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    /** Moved by BarData.groupBars. */
    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }
}
