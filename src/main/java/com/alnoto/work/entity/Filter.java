/*
 * Pairs an int filter status with its display name. Both are set by the constructor.
 */
package com.alnoto.work.entity;

public class Filter {

    /**
     * name : 智控中心
     */

    public int filterStatus;
    public String name;

    public Filter(int filterStatus, String name) {
        this.filterStatus = filterStatus;
        this.name = name;
    }
}
