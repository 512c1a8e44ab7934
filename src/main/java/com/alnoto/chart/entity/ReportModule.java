/*
 * Serializable report module holding its charts, where chartMode decides which provider in
 * ReportModuleAdapter renders it. Each nested ReportChartsBean describes one chart: its type,
 * display attributes, colors and the data items it plots.
 */
package com.alnoto.chart.entity;

import java.io.Serializable;
import java.util.List;

public class ReportModule implements Serializable {
    public static final int MODE_SINGLE = 0;// 单指标
    public static final int MODE_CHANGE = 1;// 多指标转换
    public static final int MODE_COMBINATION = 2;// 多指标组合

    public String name;
    public String title;
    public String sortNum;
    public String content;
    /**
     * ReportModuleAdapter returns this as the view type, so it must be one of the MODE_ constants
     * above.
     */
    public int chartMode;
    public List<ReportChartsBean> reportCharts;

    public static class ReportChartsBean implements Serializable {
        public String id;
        public String title;
        public String sortNum;
        public int chartType;
        public int dataAttribute;
        public int lineAttribute;
        public int stripAttribute;
        public int ringSum;
        public String ringSumName;
        public List<String> colorList;
        public List<ReportChartDetail> reportChartDetails;
    }
}
