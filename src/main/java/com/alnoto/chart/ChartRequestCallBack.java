/*
 * Callback receiving report data sources keyed by string, in insertion order.
 */
package com.alnoto.chart;

import com.alnoto.chart.entity.ReportDataSource;

import java.util.LinkedHashMap;

public interface ChartRequestCallBack {

    void onResult(LinkedHashMap<String, ReportDataSource> map);
}
