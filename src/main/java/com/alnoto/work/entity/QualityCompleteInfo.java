package com.alnoto.work.entity;

import java.util.List;

/**
 * Completed quality-check result for one zone. It has a flat itemList and a majorItems list that
 * groups items under major types.
 */
public class QualityCompleteInfo {


    /**
     * projectName : 巡检测试项目
     * taskType : 1455560192003764224
     * zoneName : 巡点1
     * equipName : 台阶区地台面
     * spatialLocation : ABCD！
     * planEndTime : 2021.11.10 00:00
     * taskEndTime : 2021.11.07 00:00
     * zoneId : 5c9bf143e854511bb8fb74b1da46504a
     * equipCode : 010
     * isPassInspection : 1
     * isInitiateCorrective : 1
     * inspectionOpinion : 质检意见！
     * images : 3094228819711948192.jpg
     * taskName : 5票务服务添哦啊
     * ticketId : WO1458442287746318336
     * completeTime : 2021.11.08
     * majorItems : [{"majorTypeId":"a20d5736e4f36fb3db231d8c976c3513","majorTypeName":"人员","items":[{"id":"ffd58b9a9a2f10f8d8c82962335718d5","itemId":"987645","itemName":"无","isQualified":"0","itemDesc":"描述"}]}]
     * itemList : [{"itemId":"e4f2e17374dbe72f522c1d7ba7c6015b","typeName":"安全管理","itemName":"是否有安全培训记录","normal":"1","itemDesc":"描述"}]
     */

    public String projectName;
    public String taskType;
    public String zoneName;
    public String equipName;
    public String spatialLocation;
    /**
     * planEndTime and taskEndTime use the yyyy.MM.dd HH:mm form, while completeTime has only
     * yyyy.MM.dd.
     */
    public String planEndTime;
    public String taskEndTime;
    public String zoneId;
    public String equipCode;
    public String executorName;
    /**
     * These are strings such as "1" here, but ints in CommitPatrolInfo, so convert them when
     * copying across.
     */
    public String isPassInspection;
    public String isInitiateCorrective;
    public String inspectionOpinion;
    public String images;
    public String taskName;
    public String ticketId;
    public String completeTime;
    /**
     * Each MajorItemsBean nests its own items list, which may be null or empty.
     */
    public List<MajorItemsBean> majorItems;
    public List<ItemListBean> itemList;

    public static class MajorItemsBean {
        /**
         * majorTypeId : a20d5736e4f36fb3db231d8c976c3513
         * majorTypeName : 人员
         * items : [{"id":"ffd58b9a9a2f10f8d8c82962335718d5","itemId":"987645","itemName":"无","isQualified":"0","itemDesc":"描述"}]
         */

        public String majorTypeId;
        public String majorTypeName;
        public List<ItemsBean> items;

        public static class ItemsBean {
            /**
             * id : ffd58b9a9a2f10f8d8c82962335718d5
             * itemId : 987645
             * itemName : 无
             * isQualified : 0
             * itemDesc : 描述
             */

            public String id;
            public String itemId;
            public String itemName;
            /**
             * isQualified is a string flag such as "0", not a boolean.
             */
            public String isQualified;
            public String itemDesc;
        }
    }

    public static class ItemListBean {
        /**
         * itemId : e4f2e17374dbe72f522c1d7ba7c6015b
         * typeName : 安全管理
         * itemName : 是否有安全培训记录
         * normal : 1
         * itemDesc : 描述
         */

        public String itemId;
        public String typeName;
        public String itemName;
        /**
         * normal is a string flag such as "1", not a boolean.
         */
        public String normal;
        public String itemDesc;
    }
}
