/*
 * Fields for a single meter reading, its task's project, building and counts, the floor, and
 * neighbouring record ids. readAnnex and reason are left untyped.
 */
package com.alnoto.meterreading.entity;

public class MeterRoomDetail {
    public String id;
    public String taskStatus;
    public String roomInfo;
    public String meterCode;
    public String lastReading;
    public String lastDate;
    public String readNum;
    public String readTime;
    public Object readAnnex;

    public String meterType;
    public String projectName;
    public String buildingName;
    public String meterNum;
    public String completedNum;
    public String uncompleteNum;

    public Object reason;
    public String floorName;

    public String preId;
    public String nextId;

    public String code;
    public String msg;

    public String taskId;
}
