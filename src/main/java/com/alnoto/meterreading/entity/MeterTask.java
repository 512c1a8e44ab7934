/*
 * Wrapper for a set of task records; each RecordsBean is one row shown by MeterReadingAdapter.
 */
package com.alnoto.meterreading.entity;

import java.util.List;

public class MeterTask {

    public List<RecordsBean> records;

    /**
     * All fields stay as server strings, apart from the nullable Boolean overdueStatus.
     */
    public static class RecordsBean {
        public String taskId;
        public String projectName;
        public String buildingName;
        public String meterType;
        public String meterNum;
        public String startDate;
        public String endDate;
        public String planEndDate;
        public String taskStatus;
        public String taskStatusName;
        public String createdByName;
        public String createdTime;
        public String executorName;
        public Boolean overdueStatus;
    }
}
