/*
 * Holds the records of the order pool. Each record carries the project, description, position,
 * contact, creation info, class names, service type, area, group, source, grade, time limits,
 * event type and status.
 */
package com.alnoto.work.entity;

import java.util.List;

public class OrderPool {


    public List<RecordsBean> records;

    public static class RecordsBean {

        public String projectId;
        public String projectName;
        public String info;
        public String position;
        public String timeStr;
        public String contractName;
        public String contractMobile;
        public String createdByName;
        public String createdTime;
        public String largeClassName;   //十级大类
        public String subClassId;
        public String subClassName; //十级小类
        public String serviceType;  //服务类
        /**
         * areaType is an int code beside areaTypeName, while eventType is a string code beside
         * eventTypeName.
         */
        public int areaType;    //区域类型
        public String areaTypeName;
        public String groupId;
        public String groupName;
        public String source;
        public String gradeName;
        public String timeLimitName;    //等待时限
        public String disposeLimitName;  //处理时限
        public String eventType;
        public String eventTypeName;
        /**
         * Typed Object, so its runtime type must be checked before use.
         */
        public Object status;
        public String id;
        public String buildingName;
    }
}
