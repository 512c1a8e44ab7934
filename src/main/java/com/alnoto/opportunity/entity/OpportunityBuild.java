/*
 * Holds the buildings of a project as id and name pairs.
 */
package com.alnoto.opportunity.entity;

import java.util.List;

public class OpportunityBuild {

    public List<Build> buildingList;

    public static class Build {
        public String buildingId;
        public String buildingName;
    }
}
