/*
 * Holds the opportunity list records; getOpportunityList supplies an instance with an empty
 * records list when the query fails.
 */
package com.alnoto.opportunity.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商机单子
 */
public class OpportunityInfo implements Serializable {

    /**
     * On a failed query this is an empty list, not null, because of the fallback in
     * getOpportunityList.
     */
    public List<RecordsBean> records;

    public static class RecordsBean implements Serializable {
        public String id;
        public String projectId;
        public String projectName;
        public String name;
        public int opportunityStatusCode;
        public String opportunityStatusName;
        public String trackerName;
        public String contactPhone;
        public boolean customer;
        public String purposeBuilding;// 意向楼栋
        public String purposeBunk;// 意向铺位
        public String genderCode;
    }
}
