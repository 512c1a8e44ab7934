/*
 * Describes a point to rectify: zone, point code and name, location, equipment and area, plus the
 * tickets raised on it with their position, images, description, visit window and contact.
 */
package com.alnoto.work.entity;

import java.util.List;

public class RectificationListInfo {

    public String zoneId;
    public String pointCode;
    public String pointName;
    public String spatialLocation;
    public String equipCode;
    public String areaName;
    public String zoneName;
    public String equipName;
    public List<InspectionTicketBean> inspectionTicket;

    public static class InspectionTicketBean {

        public String ticketId;
        public String position;
        public String ticketImages;
        public String ticketDesc;
        public String startVisitTime;
        public String endVisitTime;
        public String contactName;
        public String contactMobile;
    }
}
