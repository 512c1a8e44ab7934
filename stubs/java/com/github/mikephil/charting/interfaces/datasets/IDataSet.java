/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): what every data set offers to
   the chart data, the charts and the renderers. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet {

    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getEntryIndex(Entry e);

    Entry getEntryForXValue(float xValue, float closestToY);

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setValueFormatter(IValueFormatter formatter);

    IValueFormatter getValueFormatter();

    void setValueTextColor(int color);

    int getValueTextColor(int index);

    void setValueTextSize(float size);

    float getValueTextSize();

    YAxis.AxisDependency getAxisDependency();

    boolean isHighlightEnabled();
}
