package com.alnoto.onlineschool.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the reminder-record list. The type field is also the adapter's view type: date
 * header, content row or empty row. The two-argument constructor also stores callDate; the
 * one-argument one leaves every text field null.
 */
public class SchoolRecord implements MultiItemEntity {

    public static final int TYPE_DATE = 0;
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_EMPTY = 2;

    public int type;
    public String callDate;
    public String id;
    public String projectName;
    public String buildingName;
    public String roomName;
    public String callAmount;
    public String createdTime;
    public boolean callResult;

    public SchoolRecord(int type, String callDate) {
        this.type = type;
        this.callDate = callDate;
    }

    public SchoolRecord(int type) {
        this.type = type;
    }

    /**
     * Hands back the raw type, so a multi-type adapter chooses the layout from TYPE_DATE,
     * TYPE_CONTENT or TYPE_EMPTY.
     */
    @Override
    public int getItemType() {
        return type;
    }

}
