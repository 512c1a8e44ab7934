/*
 * Serializable filter definition; engName becomes a FilterItem's filterKey, and childFilter links
 * to a second-level filter, so filters can form a chain.
 */
package com.alnoto.chart.entity;

import java.io.Serializable;

public class ReportFilter implements Serializable {
    /**
     * Several id and name fields are typed Object, so their runtime type depends on how the
     * response is parsed.
     */
    public Object topFilterId;
    public Object topFilterName;
    public String dsInfoId;
    public Object dsInfoName;
    public Object dsDetailKeyId;
    public Object dsDetailValueId;
    public String name;
    public String engName;
    public String dsDetailId;
    public String id;
    public String content;    // 标题
    public int showType;
    public boolean singleChoice;// 单多选
    public ReportFilter childFilter;// 二级模块
}
