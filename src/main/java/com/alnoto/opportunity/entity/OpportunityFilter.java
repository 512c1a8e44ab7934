/*
 * An id and display-name pair, filled through the constructor.
 */
package com.alnoto.opportunity.entity;

public class OpportunityFilter {
    public String id;
    public String name;

    public OpportunityFilter(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
