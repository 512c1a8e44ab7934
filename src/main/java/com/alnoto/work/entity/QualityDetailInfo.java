/*
 * Holds a quality inspection task: executor, planned and actual times, status, images and the
 * zones to check. zoneRelations and zoneCompleteRelations share the ZoneRelationsBean type, and
 * each bean is also a multi-type list item whose itemType chooses between the TYPE_NORMAL and
 * TYPE_SPACE layouts.
 */
package com.alnoto.work.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and so is ZoneRelationsBean. Both are needed, because Java serialization also
 * writes the two zone lists and throws on an element that is not serializable.
 */
public class QualityDetailInfo implements Serializable {

    public String id;
    public String taskType;
    public String taskName;
    public String executorId;
    public String executorName;
    public String projectId;
    public String status;
    public String taskStartTime;
    public String taskEndTime;
    public String planStartTime;
    public String planEndTime;
    public String del;
    public String delBy;
    public String delTime;
    public String createdBy;
    public String createdName;
    public String createdTime;
    public String planId;
    public String remark;
    public String projectName;
    public String executorMobile;
    public String statusName;
    public String majorImages;
    /**
     * A boolean that reads as false when not set.
     */
    public boolean startTask;
    public List<ZoneRelationsBean> zoneCompleteRelations;
    public List<ZoneRelationsBean> zoneRelations;

    /**
     * One zone in the task: its equipment, location, standard, and the inspection result fields,
     * which the sample shows as null before completion.
     */
    public static class ZoneRelationsBean implements Serializable, MultiItemEntity {
        /**
         * id : 4b5b191ca94d8227d518bcf653a935d8
         * projectId : fc30e43b6d27f1dd64d5dec4ace74771
         * zoneId : 4b63cf14b03758911b9beba2ea5c5170
         * zoneName : 喔老师
         * equipCode : 333
         * equipName : 我喔个没
         * spatialLocation : 修好嗷孔强孔武
         * relationId : 3d74faaa892df1abc57b75e91b02512c
         * criteriaId : 990d863f1aee6b8bf8adb47adb2c595d
         * criteriaName : 质检标准一
         * createdBy : BD20V1111202110280002
         * createdTime : 2021.10.28 10:16
         * isPassInspection : null
         * isInitiateCorrective : null
         * inspectionOpinion : null
         * completeTime : null
         * images : null
         * status : 0
         * ticketId : null
         */

        public String id;
        public String projectId;
        public String projectName;
        public String zoneId;
        public String zoneName;
        public String areaName;
        public String equipCode;
        public String equipName;
        public String spatialLocation;
        public String relationId;
        public String criteriaId;
        public String criteriaName;
        public String createdBy;
        public String createdTime;
        /**
         * isPassInspection and isInitiateCorrective are strings here but ints in CommitPatrolInfo,
         * so copying a result between the two needs a conversion.
         */
        public String isPassInspection;
        public String isInitiateCorrective;
        public String inspectionOpinion;
        public String completeTime;
        public String images;
        public String status;
        public String ticketId;

        public static final int TYPE_NORMAL = 1;
        public static final int TYPE_SPACE = 2;

        /**
         * Starts as TYPE_NORMAL (1). Set it to TYPE_SPACE (2) for the other layout; getItemType
         * just returns it.
         */
        public int itemType = 1;

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
