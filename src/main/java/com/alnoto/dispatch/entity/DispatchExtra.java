/*
 * Pairs a title with its list of approval modules, both filled through its single constructor.
 */
package com.alnoto.dispatch.entity;

import com.alnoto.approval.entity.ApprovalModule;

import java.util.List;

public class DispatchExtra {
    public String itemsTitle;
    public List<ApprovalModule> dataContent;

    public DispatchExtra(String itemsTitle, List<ApprovalModule> dataContent) {
        this.itemsTitle = itemsTitle;
        this.dataContent = dataContent;
    }
}
