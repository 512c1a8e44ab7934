/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): a pie data set as the pie chart
   and its renderers see it. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;

public interface IPieDataSet extends IDataSet {

    @Override
    PieEntry getEntryForIndex(int index);

    float getSliceSpace();

    float getSelectionShift();

    boolean isUseValueColorForLineEnabled();

    float getValueLinePart1OffsetPercentage();

    float getValueLinePart1Length();

    float getValueLinePart2Length();

    float getValueLineWidth();

    int getValueLineColor();

    boolean isValueLineVariableLength();

    PieDataSet.ValuePosition getXValuePosition();

    PieDataSet.ValuePosition getYValuePosition();

    boolean isDrawIconsEnabled();

    MPPointF getIconsOffset();
}
