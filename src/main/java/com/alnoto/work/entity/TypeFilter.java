/*
 * Like Filter, but keeps the filter status as a string rather than an int.
 */
package com.alnoto.work.entity;

public class TypeFilter {

    public String filterStatus;
    public String name;

    public TypeFilter(String filterStatus, String name) {
        this.filterStatus = filterStatus;
        this.name = name;
    }
}
