/*
 * Holds one page of property matters with paging counters as strings, a searchCount flag and the
 * page's records.
 */
package com.alnoto.work.entity;

import java.util.List;

/**
 * 物业事项
 */

public class PropertyMatterList {

    public String current;
    public String total;
    public String size;
    public String pages;
    public boolean searchCount;
    public List<RecordsBean> records;

    /**
     * A single ticket row: grade, text, timeout, status and type codes as strings, priority,
     * submitter, submit date, and the ids of the ticket and its task.
     */
    public static class RecordsBean {
        /**
         * gradeName : null
         * info : 抱怨全部穷电费哈呗呗呗呗呗呗
         * timeout : null
         * ticketStatus : 2
         * ticketType : 2
         * priority : null
         * submitTime : 2021.03.02
         * ticketId : 1366562387797504001
         * taskId : 46f4699c7b09d67083da1758600a596a
         */

        public String gradeName;
        public String info;
        /**
         * timeout, gradeName and priority were null in the sample, so readers must allow for null.
         */
        public String timeout;
        public String ticketStatus;
        public String ticketType;
        public String priority;
        public String submitPeople;
        public String submitTime;
        public String ticketId;
        public String taskId;
    }
}
