/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): the chart's size, its content
   rectangle (the view minus offsets) and the zoom/drag state (scale and translation). */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX;
    private float mTransY;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
        limitTranslation();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    /** Multiplies the scale (never below 1) keeping the pixel (x, y) in place. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float newX = Math.max(1f, mScaleX * scaleX);
        float newY = Math.max(1f, mScaleY * scaleY);
        float kx = newX / mScaleX;
        float ky = newY / mScaleY;
        float u0 = x - mContentRect.left;
        float v0 = mContentRect.bottom - y;
        mTransX = (mTransX - u0) * kx + u0;
        mTransY = (mTransY + v0) * ky - v0;
        mScaleX = newX;
        mScaleY = newY;
        limitTranslation();
    }

    public void translate(float dx, float dy) {
        mTransX += dx;
        mTransY += dy;
        limitTranslation();
    }

    /** Keeps the scaled content covering the content rectangle. */
    private void limitTranslation() {
        float maxX = mContentRect.width() * (mScaleX - 1f);
        float maxY = mContentRect.height() * (mScaleY - 1f);
        mTransX = Math.max(-maxX, Math.min(0f, mTransX));
        mTransY = Math.max(0f, Math.min(maxY, mTransY));
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }
}
