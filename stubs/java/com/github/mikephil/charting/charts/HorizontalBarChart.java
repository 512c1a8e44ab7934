/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): a bar chart with the x axis
   running upwards on the left and the values to the right. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isSwapped() {
        return true;
    }
}
