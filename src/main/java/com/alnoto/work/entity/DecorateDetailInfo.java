/*
 * Holds a decoration application's details: company and certificate, applicant and room, planned,
 * reserved and actual times, area, status names, timeout, task id and failure reason.
 */
package com.alnoto.work.entity;

import java.io.Serializable;

/**
 * Serializable, so an instance can be written out by Java serialization and passed as one object.
 */
public class DecorateDetailInfo implements Serializable {

    public String id;
    public String companyId;
    public String companyName;
    public String certNo;
    public String idcontractFiles;
    public String userName;
    public String mobile;
    public String roomInfo;
    public String beginTime;
    public String endTime;
    public String reservationTime;
    public String buildArea;
    public String status;
    public String createdByName;
    public String createdTime;
    public String statusName;
    public String attributeStatusName;
    public String timeout;
    public String taskId;
    public String failReason;
    public String actualEndTime;
    public boolean isProcess;
    public boolean isTimeOot;
}
