/*
 * One track record of an opportunity: its tracker, type, next step and time, fields for
 * invitation, viewing, intention and sign-up, and UI state for list display.
 */
package com.alnoto.opportunity.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TrackRecord implements MultiItemEntity {
    /**
     * Int constants 1 to 4, with TYPE_NEW as 0; trackTypeCode is a String, so comparing it with
     * these needs a conversion.
     */
    public static final int MODULE_INVITATION = 1;//约谈
    public static final int MONTH_SEE = 2;//看房
    public static final int MODULE_FOLLOW = 3;//跟单
    public static final int MONTH_SIGN = 4;//签约
    public static final int TYPE_NEW = 0;

    public String id;
    public String trackerId;
    public String trackerName;
    public String trackTypeCode;
    public String trackTypeName;
    public String details;
    public int nextStepCode;
    public String nextStepName;
    public String trackTime;
    public String invitationMethodCode;
    public String invitationMethodName;
    public String watchingAddress;
    public List<String> watchingPicture;
    public String intentionLevelCode;
    public String intentionLevelName;
    public String tenantRequirements;
    public boolean ifIntentionMoney;
    public String signUpBuilding;
    public String signUpBunk;
    public String signUpSize;
    public String remark;// 备注

    public boolean isExpand;// ui用
    public int itemType;// 多布局的类型

    @Override
    public int getItemType() {
        return itemType;
    }
}
