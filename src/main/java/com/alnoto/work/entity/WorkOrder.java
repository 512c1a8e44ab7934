package com.alnoto.work.entity;

public class WorkOrder {


    /**
     * ticketStatus : 0
     * ticketId : d390ba828e19e959d02f62d13fcf174b
     * info : 对区服务申请1
     * ticketType : 4
     * submitPeople : 张三
     * submitTime : 2021.04.20
     * timeout : null
     * priority : null
     */

    public int ticketStatus;
    public String ticketId;
    public String info;
    /**
     * ticketStatus and priority are ints, so the null priority in the sample reads as 0.
     */
    public int priority;
    public String ticketType;
    public String submitPeople;
    public String submitTime;
    public String timeout;
}
