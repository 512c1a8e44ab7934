/*
 * Describes a single room, fetched by room id: its project, building and floor, areas, status,
 * codes and lease dates.
 */
package com.alnoto.opportunity.entity;

public class RoomDetail {

    public String projectId;
    public String projectName;
    public String buildingId;
    public String buildingName;
    public String floorId;
    public String floorName;
    /**
     * Fields typed Object have no fixed type here, so callers must check the runtime type before
     * casting; the area values are Strings, not numbers.
     */
    public Object nccCode;
    public String shopBuildArea;// 建筑面积
    public String shopInsideArea;// 套内面积
    public String shopsId;
    public String shopStatus;
    public String shopsHouseType;
    public Object shopTypeName;
    public Object rentalStatus;
    public String shopsUnitsNo;// 房屋编号
    public String shopCode;
    public String validityBeginDate;
    public Object validityEndDate;
    public Object leaseStartTime;
    public Object leaseEndTime;
    public Object shopRemark;
    public Object shopProtocolArea;
    public Object roomUnitPrice;
    public Object roomDoorModel;
    public Object roomTerm;
    public Object roomTermArea;
    public Object parentCodeList;
}
