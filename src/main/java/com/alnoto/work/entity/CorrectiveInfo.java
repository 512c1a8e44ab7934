/*
 * Describes one corrective ticket: class, service type and grade ids and names, wait and handling
 * limits, position, contact, images, description and visit window.
 */
package com.alnoto.work.entity;

public class CorrectiveInfo{

    public String subClassId;
    public String subClassName;
    public String largeClassId;
    public String largeClassName;
    public String serviceTypeId;
    public String serviceTypeName;
    public String woGradeId;
    public String woGradeName;
    public String woTimeLimitId;
    /**
     * Holds a name, while OrderConfig names the same value woTimeLimitName, so copying between
     * them is done field by field.
     */
    public String woTimeLimit;
    public String disposeTimeLimitId;
    public String disposeTimeLimit;
    public String position;
    public String contactName;
    public String contactMobile;
    public String ticketImages;
    public String ticketDesc;
    public String startVisitTime;
    public String endVisitTime;
}
