/*
 * Wraps ticket search results. The empty constructor leaves the list null.
 */
package com.alnoto.work.entity;

import java.util.List;

public class SearchOrderRoot {

    public List<SearchOrder> ticketSearchList;

    public SearchOrderRoot(List<SearchOrder> ticketSearchList) {
        this.ticketSearchList = ticketSearchList;
    }

    public SearchOrderRoot() {
    }
}
