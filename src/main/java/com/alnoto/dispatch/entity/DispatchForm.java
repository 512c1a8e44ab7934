/*
 * Repeating form group; DispatchButtonLayout splits dataContent at items of type 100 and uploads
 * each group under itemsSign.
 */
package com.alnoto.dispatch.entity;

import com.alnoto.approval.entity.ApprovalModule;

import java.io.Serializable;
import java.util.List;

public class DispatchForm implements Serializable {
    public List<ApprovalModule> items;
    public String itemsTitle;
    public String itemsSign;
    public String formType;
    public String moduleType;
    public List<ApprovalModule> dataContent;
    public boolean hide;
}
