/*
 * Describes one filter panel row built from a ReportFilter, whose itemType picks the month or
 * module layout in a multi-type list.
 */
package com.alnoto.chart.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FilterItem implements MultiItemEntity {
    public static final int MONTH_TYPE = 1;// 渲染月面板
    public static final int MODULE_TYPE = 2;// 渲染模块面板
    public String content;
    public int showType;
    public int itemType;
    public boolean isExpand;
    public String filterKey;
    public boolean isSingleChoice;// 单多选
    public List<Plura> pluras;// 数据列表

    /**
     * This form copies showType, but leaves pluras null and isSingleChoice false.
     */
    public FilterItem(int itemType, ReportFilter filter) {
        this.itemType = itemType;
        this.content = filter.content;
        this.showType = filter.showType;
        this.filterKey = filter.engName;
    }

    /**
     * This form keeps the option list and the single-choice flag, but leaves showType at 0.
     */
    public FilterItem(int itemType, ReportFilter filter, List<Plura> pluras) {
        this.pluras = pluras;
        this.itemType = itemType;
        this.content = filter.content;
        this.filterKey = filter.engName;
        this.isSingleChoice = filter.singleChoice;// 单多选
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
