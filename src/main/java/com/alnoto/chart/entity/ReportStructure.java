/*
 * Serializable report layout loaded by getReportStructure, where a report holds pages and each
 * page lists its navigation screens and its modules.
 */
package com.alnoto.chart.entity;

import java.io.Serializable;
import java.util.List;

public class ReportStructure implements Serializable {
    public int displayMode;
    public String name;
    public String id;
    public String remark;
    public String bottomInfo;
    public int rightTextType;
    public List<ReportPage> reportPages;

    /**
     * Each page pairs the screens bound by ScreenAdapter with the modules bound by
     * ReportModuleAdapter.
     */
    public static class ReportPage implements Serializable {
        public String name;
        public String sortNum;
        public List<ReportScreen> reportScreens;
        public List<ReportModule> reportModules;
    }
}
