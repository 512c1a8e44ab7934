/*
 * Carries a single int type for a filter refresh.
 */
package com.alnoto.work.entity;

public class FilterRefreshEvent {

    public int type;

    public FilterRefreshEvent(int type) {
        this.type = type;
    }
}
