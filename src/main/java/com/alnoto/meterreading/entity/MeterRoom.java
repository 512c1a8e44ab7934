/*
 * One meter row in a floor's room list. getLastReading supplies "0" whenever lastReading is null
 * or empty, so comparisons always have a number.
 */
package com.alnoto.meterreading.entity;

import android.text.TextUtils;

public class MeterRoom {
    public String taskInfoId;
    public String taskStatus;
    public String roomNo;
    public String meterCode;
    public String lastReading;
    public String currentReading;
    public String readNum;
    public String lastDate;
    public String readTime;

    public String getLastReading() {
        return TextUtils.isEmpty(lastReading) ? "0" : lastReading;
    }
}
