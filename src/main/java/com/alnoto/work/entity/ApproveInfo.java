/*
 * Holds the list of approval items, each with its text, its id, whether it is required and whether
 * it is already chosen.
 */
package com.alnoto.work.entity;

import java.util.List;

public class ApproveInfo {

    public List<ApprovesBean> approves;

    public static class ApprovesBean {
        /**
         * auditContent : 审批项内容
         * auditItemId : 审批选项id
         * auditMust : 是否必选（true:比选；false:非必选）
         * hasSelect : 是否已选（true:是；false:否）
         */

        public String auditContent;
        public String auditItemId;
        public boolean auditMust;
        public boolean hasSelect;
    }
}
