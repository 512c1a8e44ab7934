/*
 * Gathers one inspection result for submission: ids, images, status, opinion, pass and corrective
 * flags as ints, an optional corrective ticket request, and the major and plain check items.
 */
package com.alnoto.work.entity;

import java.util.List;

public class CommitPatrolInfo {

    public String id;
    public String executorId;
    public String images;
    public String status;
    public String projectId;
    public String criteriaId;
    public String inspectionOpinion;
    public String zoneId;
    public int isPassInspection;
    public int isInitiateCorrective;
    public CreateCorrectiveInfo taskTicketRequest;
    public List<QualityCompleteInfo.MajorItemsBean> majorItems;
    public List<QualityCompleteInfo.ItemListBean> itemList;
}
