/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): bar data sets, the bar width
   (in x units) and grouping of side-by-side bars. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Places the k-th entries of all data sets side by side in group k: the group starts at
     * fromX + k * groupWidth, where groupWidth = groupSpace + n * (barWidth + barSpace); half the group space
     * comes first, then each bar (with half the bar space either side). Entry x values are moved to the bar
     * centres.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = mDataSets.size();
        if (sets <= 1) return;
        int groups = 0;
        for (IBarDataSet set : mDataSets) groups = Math.max(groups, set.getEntryCount());
        float groupWidth = groupSpace + sets * (mBarWidth + barSpace);
        for (int k = 0; k < groups; k++) {
            float x = fromX + k * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : mDataSets) {
                x += barSpace / 2f + mBarWidth / 2f;
                if (k < set.getEntryCount()) set.getEntryForIndex(k).setX(x);
                x += mBarWidth / 2f + barSpace / 2f;
            }
        }
    }
}
