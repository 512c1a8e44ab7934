/*
 * Serializable model of a table block. It holds a title, entries that each pair a title with a
 * list of strings, and rows of name/content pairs in formListData.
 */
package com.alnoto.approval.entity;

import java.io.Serializable;
import java.util.List;

public class ApprovalTable implements Serializable {

    public String itemsTitle;
    public List<TableContent> dataList;
    public List<List<FormListDataBean>> formListData;


    public static class TableContent implements Serializable {

        public String itemsTitle;
        public List<String> dataContent;

    }

    /**
     * The payload type that FormSection wraps for each non-header list row.
     */
    public static class FormListDataBean implements Serializable {

        public String name;
        public String content;
    }
}
