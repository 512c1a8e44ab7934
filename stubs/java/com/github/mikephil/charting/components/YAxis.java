/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): a y axis, on the left or right
   side, which data sets depend on for their value range. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
