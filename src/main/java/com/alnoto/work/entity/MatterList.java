/*
 * Holds one page of matters with paging counters and the page's records. The counters current,
 * pages, size and total are strings rather than numbers, so any arithmetic on them needs parsing
 * first, and a null or empty value would make a plain Integer.parseInt throw. Each record carries
 * its creator, employee and executor, planned and actual times, status with its display name, the
 * project, the system and the task type it belongs to.
 */
package com.alnoto.work.entity;

import java.util.List;

public class MatterList {


    /**
     * current : 1
     * records : [{"businessId":"1262691582813687808","businessType":"20","createdBy":null,"createdByName":null,"createdTime":"2020-05-21 16:19:44","del":"1","delBy":null,"delTime":null,"employeeId":"1247002673639317504","employeeName":"进度","executorDeptId":null,"executorDeptName":null,"executorId":"1247002673639317504","executorName":"进度","id":"1262691581999992832","info":"1表明内容","lastHandlerName":null,"orderByTime":"0","overTime":null,"planEndTime":"2020-05-21 16:16:38","planId":"74b4eb6ecde2ca0211cbe01cb294b746","planStartTime":"2020-05-21 16:16:41","projectId":"7cc60e8701a90ddf39130d2874ab0c90","projectName":"我是哟额呀港汇广场","remark":"","status":"3","systemCode":"1222241498924560384","systemName":"工单","taskEndTime":null,"taskName":"多时态测量201603 ","taskStartTime":null,"taskStatusName":"待抢单","taskType":"1262691582237106176","taskTypeName":"工单巡查任务","timeOut":null},{"businessId":"1262677493628969980","businessType":"20","createdBy":null,"createdByName":null,"createdTime":"2020-05-21 15:23:42","del":"1","delBy":null,"delTime":null,"employeeId":"1247002673639317504","employeeName":"进度","executorDeptId":null,"executorDeptName":null,"executorId":"1247002673639317504","executorName":"进度","id":"1262685424298221605","info":null,"lastHandlerName":null,"orderByTime":"0","overTime":null,"planEndTime":"2020-05-21 16:15:19","planId":"74b4eb6ecde2ca0211cbe01cb294b746","planStartTime":"2020-05-21 16:15:41","projectId":"7cc60e8701a90ddf39130d2874ab0c90","projectName":"我是哟额呀港汇广场","remark":"","status":"2","systemCode":"1222241498924560384","systemName":"工单","taskEndTime":null,"taskName":"客户1","taskStartTime":null,"taskStatusName":"待签到","taskType":"1262679388176957442","taskTypeName":"即时工单","timeOut":null}]
     * size : 2
     * total : 2
     * pages : 1
     */

    public String current;
    public String pages;
    public String size;
    public String total;
    /**
     * Only the records of the current page; the counters above describe the paging around them.
     */
    public List<RecordsBean> records;

    /**
     * A single matter. The fields typed Object (createdBy, createdByName, delBy, delTime,
     * executorDeptId, executorDeptName, lastHandlerName, overTime, taskStartTime, taskEndTime,
     * timeOut) were null in the sample above, so their value type is not fixed here and a reader
     * must check the runtime type before casting.
     */
    public static class RecordsBean {
        /**
         * businessId : 1262691582813687808
         * businessType : 20
         * createdBy : null
         * createdByName : null
         * createdTime : 2020-05-21 16:19:44
         * del : 1
         * delBy : null
         * delTime : null
         * employeeId : 1247002673639317504
         * employeeName : 进度
         * executorDeptId : null
         * executorDeptName : null
         * executorId : 1247002673639317504
         * executorName : 进度
         * id : 1262691581999992832
         * info : 1表明内容
         * lastHandlerName : null
         * orderByTime : 0
         * overTime : null
         * planEndTime : 2020-05-21 16:16:38
         * planId : 74b4eb6ecde2ca0211cbe01cb294b746
         * planStartTime : 2020-05-21 16:16:41
         * projectId : 7cc60e8701a90ddf39130d2874ab0c90
         * projectName : 我是哟额呀港汇广场
         * remark :
         * status : 3
         * systemCode : 1222241498924560384
         * systemName : 工单
         * taskEndTime : null
         * taskName : 多时态测量201603
         * taskStartTime : null
         * taskStatusName : 待抢单
         * taskType : 1262691582237106176
         * taskTypeName : 工单巡查任务
         * timeOut : null
         */

        public String businessId;
        public String businessType;
        public Object createdBy;
        public Object createdByName;
        public String createdTime;
        public String del;
        public Object delBy;
        public Object delTime;
        public String employeeId;
        public String employeeName;
        public Object executorDeptId;
        public Object executorDeptName;
        public String executorId;
        public String executorName;
        public String id;
        public String info;
        public Object lastHandlerName;
        /**
         * A string, so comparing two values orders them as text: "10" sorts before "9".
         */
        public String orderByTime;
        public Object overTime;
        /**
         * planStartTime and planEndTime are plain date-time strings; any comparison or countdown
         * must parse them first.
         */
        public String planEndTime;
        public String planId;
        public String planStartTime;
        public String projectId;
        public String projectName;
        public String remark;
        /**
         * status holds the code as a string and taskStatusName its display text, so a screen can
         * show the name without mapping the code.
         */
        public String status;
        public String systemCode;
        public String systemName;
        public Object taskEndTime;
        public String taskName;
        public Object taskStartTime;
        public String taskStatusName;
        public String taskType;
        public String taskTypeName;
        public Object timeOut;
        public String subtitle;
        public String todoType;
        public String title;

    }
}
