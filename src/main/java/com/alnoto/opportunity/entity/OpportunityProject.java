/*
 * Holds the project list as id and name pairs, fetched with the current system mode flag.
 */
package com.alnoto.opportunity.entity;

import java.util.List;

public class OpportunityProject {

    public List<Project> projectList;

    public static class Project {
        public String projectId;
        public String projectName;
    }
}
