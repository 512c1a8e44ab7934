/*
 * Serializable settings for one action button; DispatchButtonLayout picks the click action from
 * jumpType and uploads form data first when dsInfoId is set.
 */
package com.alnoto.dispatch.entity;

import java.io.Serializable;

public class DispatchButton implements Serializable {
    public String iconUrl;
    public String itemsTitle;
    public String dsInfoId;
    public int jumpType;//1.上传并跳转页面2。气泡通知3。拨打电话4.扫描二维码5.直接返回工单
    public boolean icon;
    public Object buttonJumpType;
    public Object itemsColorStyle;
    public Object jumpPageType;
    public String jumpPageId;
    public String dataContent;
    public String popupInfo;
}
