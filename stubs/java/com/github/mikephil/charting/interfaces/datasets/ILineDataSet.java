/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): a line data set as charts and
   renderers see it. */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet {

    float getLineWidth();

    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    float getCircleRadius();

    float getCircleHoleRadius();

    int getCircleColor();

    int getHighLightColor();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();
}
