/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): turns an axis value into its label. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
