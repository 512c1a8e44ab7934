package com.alnoto.work.entity;

public class Home {

    /**
     * doneCount : 1
     * initiateCount : 1
     * lnitiateCount : 1
     * poolCount : 2
     * superviseCount : 1
     * ticketCount : 1
     * timeoutCount : null
     * upcomingCount : null
     */

    public String doneCount;
    /**
     * Counts are strings and may be null, as the sample shows. Both initiateCount and
     * lnitiateCount are declared.
     */
    public String initiateCount;
    public String lnitiateCount;
    public String poolCount;
    public String superviseCount;
    public String ticketCount;
    public String timeoutCount;
    public String upcomingCount;




}
