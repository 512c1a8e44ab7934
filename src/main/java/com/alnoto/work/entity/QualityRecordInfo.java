/*
 * Holds a task's history records, each with a title, content, creation date and a phone number.
 */
package com.alnoto.work.entity;

import java.util.List;

public class QualityRecordInfo {


    public List<TaskRecordsBean> taskRecords;

    public static class TaskRecordsBean {
        /**
         * title : 完成
         * content : 任务完成
         * createdTime : 2021.09.11
         */

        public String title;
        public String content;
        public String createdTime;
        public String phoneNum;
    }
}
