/*
 * Settings for how an approval page is shown and filled in: type and style codes, config id and
 * name, whether images and an opinion are required, default agree and reject text, titles and a
 * jump type.
 */
package com.alnoto.approval.entity;

public class ApprovalStyle {

    public Object approveColorStyle;
    public Object processColorStyle;
    /**
     * ApprovalInfoFragment shows its status badge only when both this and wrrWorkSign are 0.
     */
    public int approveType;     //审批类型
    public Object processDateFormat;
    public int processDateDisplay;
    public String approveConfigId;  //审核配置id
    public String processId;
    public String approveConfigName; //审核配置名称
    public int pageType;   //审批样式
    public int pageStyle;
    public int approveStyle; //子样式
    public Object approveImgStyle;  //图片样式
    public boolean approveImgRequired; //是否必须上传图片 true:必须
    public boolean approveContentRequired; //是否必须填写审批意见
    /**
     * In ApprovalInfoFragment, 1 picks the local status label; any other value keeps the server's
     * statusName.
     */
    public int jumpType;
    public String defaultAgreeContent;  //同意默认填写内容
    public String defaultRejectContent; //拒绝默认填写内容
    public String title;    //头部标题
    public String processName; // 流程名称
    public int wrrWorkSign;
}
