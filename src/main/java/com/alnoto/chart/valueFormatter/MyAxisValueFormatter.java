/*
 * Turns an axis value into a label taken from the data source's datas list, cut to six characters
 * plus "..".
 */
package com.alnoto.chart.valueFormatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.alnoto.chart.entity.ReportDataSource;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private ReportDataSource xDataSource;

    public MyAxisValueFormatter(ReportDataSource xDataSource) {
        this.xDataSource = xDataSource;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // An empty list, or a value equal to the list size, gives an empty label.
        if (value == xDataSource.datas.size() || xDataSource.datas.size() == 0) {
            return "";
        }
        value = Math.abs(value);
        // Negative values are made positive and the modulo wraps large ones, e.g. 7.4 with five
        // labels gives index 2.
        String xText = xDataSource.datas.get((int) value % xDataSource.datas.size());
        if (xText.length() > 6) {
            return xText.substring(0, 6) + "..";
        }
        return xText;
    }

}
