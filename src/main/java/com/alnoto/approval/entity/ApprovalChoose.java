/*
 * Serializable model of a choice field: a title, a business sign, a display type, a data type and
 * two lists of key/value options, where each option can be flagged as the default. The text field
 * comes from ApprovalUpload.
 */
package com.alnoto.approval.entity;

import java.io.Serializable;
import java.util.List;

public class ApprovalChoose extends ApprovalUpload implements Serializable {

    public int displayType;     //显示类型
    public String itemsTitle;   //标题
    public String itemsSign;    //业务名称
    public String dataType;     //数据类型
    public List<Content> dataContent;   //选项
    /**
     * Uses the same Content shape as dataContent.
     */
    public List<Content> chooseDataContent;

    public static class Content implements Serializable {
        public String key;          //key
        public String value;        //value
        public int isDefault;       //是否默认
    }
}
