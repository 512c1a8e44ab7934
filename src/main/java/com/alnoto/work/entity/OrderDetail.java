/*
 * Bundles everything shown for one work order: the ticket itself, its processing records, charged
 * service items, return visits and comments. Each nested class here implements Serializable, and
 * so does OrderRecord in recordList, so the whole tree can be written out by Java serialization as
 * one object; adding a field of a non-serializable type would make that write throw
 * NotSerializableException.
 */
package com.alnoto.work.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {

    public TicketDetailBean ticketDetail;
    public List<OrderRecord> recordList;
    public List<ItemListBean> itemList;
    public List<VisitBean> visitList;
    public List<Comment> commentList;

    /**
     * The ticket itself: type, description, images, deadline text, classification, grade, time
     * limits, location, contact, project, department, and flags about the viewer's role on it.
     */
    public static class TicketDetailBean implements Serializable{
        /**
         * id : 1247025617801568313
         * ticketType : 10
         * info : hgfhgfjh
         * images : 1861339011.jpg
         * timeStr : 120分钟后截止
         * overTime : 2020.05.14 12:06
         * assign : false
         * status : 0
         * areaType : null
         * position : 1234567
         * projectId : e402f4a6301b5a9d6956076df2902ac3
         * buildingName : null
         * zoneId : null
         * largeClassId : 12661937137822679067617713
         * largeClassName : uh
         * subClassId : 12661937137848167863754812
         * subClassName : j
         * serviceTypeId : 469a423a7440e11fadb668edacd77e28
         * serviceTypeName : 普通卫生
         * woGradeId : 136afd07fd01e3e82e3c16185a35d2f6
         * woGradeName : 丙
         * woTimeLimitId : 7
         * woTimeLimitName : 60分钟
         * disposeTimeLimitId : 4
         * disposeTimeLimitName : 12小时
         */

        public String id;
        public String assignedName;
        public String ticketType;
        public String info;
        /**
         * images is one string, not a list; the sample holds a single file name, and splitting
         * several names is left to the reader.
         */
        public String images;
        public String timeStr;
        /**
         * overTime and timeStr both describe the deadline: in the sample, a formatted date beside
         * a remaining-time text.
         */
        public String overTime;
        public boolean assign;
        /**
         * An int code, which reads as 0 when not set; statusName carries its display text.
         */
        public int status;
        public String areaType;
        public String position;
        public String contactName;
        public String contactMobile;
        public String projectId;
        public String projectName;
        public String buildingName;
        public String zoneId;
        public String largeClassId;
        public String largeClassName;
        public String subClassId;
        public String subClassName;
        public String serviceTypeId;
        public String serviceTypeName;
        public String woGradeId;
        public String woGradeName;
        public String woTimeLimitId;
        public String woTimeLimitName;
        public String disposeTimeLimitId;
        public String disposeTimeLimitName;
        /**
         * processTime and makeAppointmentTime are strings and must be parsed before any time
         * arithmetic.
         */
        public String processTime;
        public boolean principal;   //是否是负责人(true:是负责人   false:不是负责人)
        public String groupId;
        public int level;   //员工职别 1:员工  2:组长
        public String makeAppointmentTime;  //预约到达时间
        public String ticketTypeName;
        public int eventType;   //事件类型  1:故障 2:抱怨
        public String eventTypeName;
        /**
         * A flag separate from status; it reads as false when not set.
         */
        public boolean isProcess;
        public int role;    //巡点任务员工位
        public boolean received; //是否是已接收，默认接口给的为false
        public String createdByName;
        public String statusName;
        public String reportTime;
        public String deptName;
        public String deptId;
        /**
         * The task id ties the ticket to a task, separately from its own id.
         */
        public String taskId;
    }

    /**
     * One return visit: an int level, a boolean result, an int type, the visit text, who made it,
     * and when.
     */
    public static class VisitBean implements  Serializable{
        /**
         * visitLevel : 1
         * visitResult : false
         * ticketId : 1246755733013798912
         * visitType : 1
         * visitInfo : 不满意
         * createdName : null
         * createdTime : 2020.04.12 20:02
         * visitDay : null
         * id : 5e934cb05c5d4b01c69ee857
         */

        public int visitLevel;
        public boolean visitResult;
        public String ticketId;
        public int visitType;
        public String visitInfo;
        public String createdName;
        public String createdTime;
        public String visitDay;
        public String id;
        public String visitBy;
    }

    /**
     * A charged service item. payAmount and payableAmount are doubles, so a display such as 12.00
     * for the sample's 12.0 needs an explicit format.
     */
    public static class ItemListBean implements  Serializable{
        /**
         * serviceItemId : 1
         * remarks : aa
         * payAmount : 12.0
         * payableAmount : 12.0
         * id : 5e92c83d5c5d4b01c69ee4a6
         * itemName : aa
         */

        public String serviceItemId;
        public String remarks;
        public double payAmount;
        public double payableAmount;
        public String id;
        public String itemName;
    }

    /**
     * A comment on the ticket with its text, images, author, time, an int point level and an
     * isToll flag.
     */
    public static class Comment implements  Serializable{
        public String ticketId;
        public String info;
        public String images;
        public String createdBy;
        public String createdTime;
        public String id;
        public int pointLevel;
        public boolean isToll;
    }
}
