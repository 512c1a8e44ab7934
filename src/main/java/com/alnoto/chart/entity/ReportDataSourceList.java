/*
 * Response body of getReportChartData, wrapping the list of data series.
 */
package com.alnoto.chart.entity;

import java.util.List;

public class ReportDataSourceList {
    public List<ReportDataSource> reportDataSourceList;
}
