/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): maps chart values (x, y) to
   pixels in the content rectangle, with the zoom and drag of the ViewPortHandler. A swapped transformer
   (horizontal bar chart) runs x upwards and y to the right. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    private final ViewPortHandler mViewPortHandler;
    private final boolean mSwapped;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler, boolean swapped) {
        mViewPortHandler = viewPortHandler;
        mSwapped = swapped;
    }

    public void setValueRange(float xMin, float xMax, float yMin, float yMax) {
        mXMin = xMin;
        mXRange = xMax - xMin == 0 ? 1f : xMax - xMin;
        mYMin = yMin;
        mYRange = yMax - yMin == 0 ? 1f : yMax - yMin;
    }

    /** Converts (x, y) value pairs in place into pixel pairs. */
    public void pointValuesToPixel(float[] pts) {
        RectF r = mViewPortHandler.getContentRect();
        float sx = mViewPortHandler.getScaleX();
        float sy = mViewPortHandler.getScaleY();
        float tx = mViewPortHandler.getTransX();
        float ty = mViewPortHandler.getTransY();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float fx = (pts[i] - mXMin) / mXRange;
            float fy = (pts[i + 1] - mYMin) / mYRange;
            if (mSwapped) {
                pts[i] = r.left + fy * r.width() * sx + tx;
                pts[i + 1] = r.bottom - fx * r.height() * sy + ty;
            } else {
                pts[i] = r.left + fx * r.width() * sx + tx;
                pts[i + 1] = r.bottom - fy * r.height() * sy + ty;
            }
        }
    }
}
