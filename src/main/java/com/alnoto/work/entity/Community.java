/*
 * Pairs a project id with its display name for project lists.
 */
package com.alnoto.work.entity;

public class Community {

    public String projectId;
    public String projectName;
}
