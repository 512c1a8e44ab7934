/*
 * Adapts ApprovalTable.FormListDataBean to SectionEntity, so one list can mix header rows and data
 * rows.
 */
package com.alnoto.approval.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FormSection extends SectionEntity<ApprovalTable.FormListDataBean> {

    /**
     * The flag is passed through with an empty header string, so this constructor gives no title
     * text.
     */
    public FormSection(boolean isHeader) {
        super(isHeader, "");
    }

    public FormSection(ApprovalTable.FormListDataBean formListDataBean) {
        super(formListDataBean);
    }
}
