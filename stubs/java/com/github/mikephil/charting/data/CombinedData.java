/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): bar data and line data of one
   combined chart; its data set list is the bar data sets followed by the line data sets. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;

public class CombinedData extends ChartData<IDataSet> {

    private BarData mBarData;
    private LineData mLineData;

    public CombinedData() {
        super(new ArrayList<IDataSet>());
    }

    public void setData(BarData data) {
        mBarData = data;
        rebuildDataSets();
    }

    public void setData(LineData data) {
        mLineData = data;
        rebuildDataSets();
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    private void rebuildDataSets() {
        mDataSets = new ArrayList<>();
        if (mBarData != null) mDataSets.addAll(mBarData.getDataSets());
        if (mLineData != null) mDataSets.addAll(mLineData.getDataSets());
    }
}
