/*
 * Carries a single int type for a sort refresh.
 */
package com.alnoto.work.entity;

public class SortRefreshEvent {

    public int type;

    public SortRefreshEvent(int type) {
        this.type = type;
    }
}
