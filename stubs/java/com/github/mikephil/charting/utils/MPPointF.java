/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): a mutable 2D point.
   getInstance hands out new objects; there is no pool, so recycleInstance has nothing to do. */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    public static MPPointF getInstance(MPPointF copy) {
        return new MPPointF(copy.x, copy.y);
    }

    public static void recycleInstance(MPPointF instance) {
        // no pool in the stand-in
    }
}
