/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): a bar data set as charts and
   renderers see it. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet {

    @Override
    BarEntry getEntryForIndex(int index);

    String[] getStackLabels();

    boolean isStacked();

    int getHighLightAlpha();
}
