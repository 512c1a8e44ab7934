/*
 * Serializable description of one data item in a chart: its data source ids, name, formula, unit,
 * axis, color scheme, sort order and whether it can be sorted.
 */
package com.alnoto.chart.entity;

import java.io.Serializable;

public class ReportChartDetail implements Serializable {
    public String dsInfoId;
    public String name;        // 数据项名称
    public String dataAxis;
    public String sortNum;     // 排序
    public String dsDetailId;
    public String dsInfoName;  // 数据项名称
    public String formula;     // 数据项公式
    public String unitName;    // 单位
    public String colorScheme;
    public boolean supportSort; // 是否支持排序
}
