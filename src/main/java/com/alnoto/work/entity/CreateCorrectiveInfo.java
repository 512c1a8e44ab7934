/*
 * Groups corrective tickets with the task, zone and project they belong to.
 */
package com.alnoto.work.entity;

import java.util.ArrayList;
import java.util.List;

public class CreateCorrectiveInfo {

    public String taskId;
    public String spatialLocation;
    public String zoneId;
    public String zoneName;
    public String projectId;
    /**
     * Starts as an empty list, so tickets can be added without a null check.
     */
    public List<CorrectiveInfo> inspectionTicket = new ArrayList<>();

}
