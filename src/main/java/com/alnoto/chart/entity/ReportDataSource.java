/*
 * One data series returned by getReportChartData, with its values as strings in datas and the axis
 * it belongs to.
 */
package com.alnoto.chart.entity;

import java.util.List;

public class ReportDataSource {
    public String unitName;
    public String dsInfoId;
    public String dsInfoName;
    public String chartDetailId;
    public String chartDetailName;
    public int dataAxis;
    public List<String> datas;
    public String content;
}
