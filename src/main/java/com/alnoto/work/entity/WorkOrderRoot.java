/*
 * Wraps a list of WorkOrder entries under ticketDetailList.
 */
package com.alnoto.work.entity;

import java.util.List;

public class WorkOrderRoot {


    public List<WorkOrder> ticketDetailList;
}
