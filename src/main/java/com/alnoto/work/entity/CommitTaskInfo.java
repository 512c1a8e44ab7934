/*
 * Carries a task completion submission: task id, images, status, opinion and relation id.
 */
package com.alnoto.work.entity;

public class CommitTaskInfo{

    public String id;
    public String images;
    public String status;
    public String inspectionOpinion;
    public String relationId;
}
