/*
 * Response body holding the filter options returned by getReportFilterData.
 */
package com.alnoto.chart.entity;

import java.util.List;

public class PluraList {
    public List<Plura> pluraDataList;
}
