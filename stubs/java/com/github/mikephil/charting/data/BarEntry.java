/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): a bar, either one value or a
   stack of values (y is then the sum of the stack). */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
        mYVals = null;
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals, 0));
        mYVals = vals;
    }

    public float[] getYVals() {
        return mYVals;
    }

    /** Sum of the positive (sign 1) or negative (sign -1) stack values; for a plain bar its own y. */
    public float getStackSum(int sign) {
        if (mYVals == null) return sign * getY() > 0 ? getY() : 0f;
        return sum(mYVals, sign);
    }

    private static float sum(float[] vals, int sign) {
        float s = 0f;
        if (vals == null) return s;
        for (float v : vals) {
            if (sign == 0 || sign * v > 0) s += v;
        }
        return s;
    }
}
