/*
 * Serializable model of a text input field: a title, hint, content, default value, length,
 * date-time type, icon and style options, and hidden and required flags. The one-argument
 * constructor sets only the title, and moduleType starts at -1 with either constructor.
 */
package com.alnoto.approval.entity;

import java.io.Serializable;

public class ApprovalText extends ApprovalUpload implements Serializable {

    //文本输入框
    public int moduleType = -1;
    public String itemsTitle;   //标题
    public String tips;         //提示
    public String dataContent;  //表单内容
    public boolean hide;
    public int datetimeType;
    public Object defaultValue; //默认值
    public boolean required;
    public String itemsSign;    //业务名称
    public Object length;
    public boolean icon;
    public Object iconUrl;
    public boolean customStyle;

    public ApprovalText(String itemsTitle) {
        this.itemsTitle = itemsTitle;
    }

    public ApprovalText() {
    }
}
