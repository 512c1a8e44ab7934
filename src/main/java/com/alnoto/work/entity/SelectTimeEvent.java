/*
 * Carries a chosen start and end time as strings and the tab the choice belongs to.
 */
package com.alnoto.work.entity;

public class SelectTimeEvent {

    public String startTime;
    public String endTime;
    public int tabType;

    public SelectTimeEvent(String startTime, String endTime, int tabType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.tabType = tabType;
    }
}
