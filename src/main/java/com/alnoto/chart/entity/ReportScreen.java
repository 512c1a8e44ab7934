/*
 * One navigation tab: its name, the filter it opens, and the isExpand and isSelect flags that
 * ScreenAdapter reads to turn the arrow and color the name.
 */
package com.alnoto.chart.entity;

import java.io.Serializable;

public class ReportScreen implements Serializable {
    public String sortNum;
    public int displayMode;
    public String screenName;
    public String screenId;
    public boolean isExpand;// 是否展开导航
    public boolean isSelect;// 是否选中高亮
    public ReportFilter filters;// 导航内容
    public String dataName;
}
