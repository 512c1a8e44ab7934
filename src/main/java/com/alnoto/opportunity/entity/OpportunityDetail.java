/*
 * Carries the full record of one opportunity: project, tracker, certificate, building, room,
 * contact and brand data, mostly as code or id plus display-name pairs, with its track records
 * attached.
 */
package com.alnoto.opportunity.entity;

import java.util.List;

public class OpportunityDetail {

    public String id;
    public String projectId;
    public String name;

    public String projectName;
    public String genderCode;
    public String genderName;
    /**
     * The status code is an int, while the other codes here are strings.
     */
    public int opportunityStatusCode;
    public String opportunityStatusName;
    public String trackerId;
    public String trackerName;
    public String certTypeCode;
    public String certTypeName;
    public String certNo;
    public String buildingId;
    public String buildingName;
    public String roomId;
    public String roomName;
    public String contactPhone;
    public String emergencyContact;
    public String emergencyContactPhone;
    public String contactAddress;
    public String contactPosition;
    public String remark;
    public String brandDataId;
    public String brandDataName;
    public String categoryId;
    public String categoryName;
    public String formatId;
    public String formatName;
    /**
     * TrackRecord implements MultiItemEntity, so this list can feed a multi-type adapter directly.
     */
    public List<TrackRecord> list;
}
