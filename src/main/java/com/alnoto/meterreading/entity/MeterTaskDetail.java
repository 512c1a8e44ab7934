/*
 * Summary of one meter reading task: its place, meter type, dates, status and meter counts.
 */
package com.alnoto.meterreading.entity;

public class MeterTaskDetail {
    public String taskId;
    public String projectName;
    public String buildingName;
    public String meterType;
    public String taskNum;
    public String startDate;
    public String endDate;
    public String planDate;
    public String taskStatus;
    public String taskStatusName;
    public Boolean overdueStatus;

    public String meterNum;
    public String completedNum;
    public String uncompleteNum;
}
