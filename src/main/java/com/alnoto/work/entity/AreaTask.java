/*
 * Holds one page of area tasks: the paging counters current, size, total and pages, the planned
 * and completed task counts, and the page's records.
 */
package com.alnoto.work.entity;

import java.util.List;

public class AreaTask {

    public int current;
    public int size;
    public int total;
    public int pages;
    public int planTaskNum;
    public int complateTaskNum;
    public List<RecordsBean> records;

    public static class RecordsBean {
        public String id;
        public String criteriaId;
        public String taskName;
        public String taskType;
        public String relationId;
        public String planCompleteTime;
        /**
         * isOvertime and overtime are strings, so any check on them compares text, not numbers.
         */
        public String isOvertime;
        public String overtime;
    }
}
