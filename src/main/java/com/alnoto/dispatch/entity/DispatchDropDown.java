/*
 * Serializable drop-down form item extending ApprovalUpload, holding its title, flags, parent
 * links and option list; DispatchButtonLayout reads dataContent, required and the inherited text
 * when building an upload.
 */
package com.alnoto.dispatch.entity;

import com.alnoto.approval.entity.ApprovalUpload;

import java.io.Serializable;
import java.util.List;

public class DispatchDropDown extends ApprovalUpload implements Serializable {
    public String itemsTitle;
    public String tips;
    public String appStyle;
    public int moduleType;
    public boolean required;
    public String itemsSign;
    public String selectorType;
    public List<DropInfo> dataContent;
    public String dataType;
    public List<String> childList;
    public String parentSign;
    public boolean multi;
    public Object displayType;
    public String parentKey;
    public boolean hasParent;

    /**
     * fitRequestMap sends the key of the option whose value equals the selected text.
     */
    public static class DropInfo implements Serializable {
        public String key;
        public String value;
        public boolean isDefault;
    }
}
