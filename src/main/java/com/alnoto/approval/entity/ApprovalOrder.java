/*
 * One page of approval tasks as returned by the to-do and done list calls. It holds paging
 * counters, mostly as strings, plus the records on that page. Each record describes one task by
 * its process, task and business identifiers, display names and creation time.
 */
package com.alnoto.approval.entity;

import java.io.Serializable;
import java.util.List;

public class ApprovalOrder implements Serializable {

    public String total;
    public String size;
    public String current;
    public Object pages;
    /**
     * ApprovalOrderFragment appends these records to its list and treats an empty list as the last
     * page.
     */
    public List<RecordsBean> records;

    public static class RecordsBean implements Serializable {
        public String businessKey;
        public String processDefinitionId;
        public String processInstanceId;
        public String taskId;
        public Object roomName;
        public String taskDefKey;
        public String typeName;
        public String creatorName;
        public String contractNo;
        public String brandName;
        public String processDefinitionKey;
        public String createTime;
        public String formName;
    }
}
