/*
 * Holds a ticket's configuration: large class, sub class, service type, grade, and wait and
 * handling time limits, each as an id and name pair.
 */
package com.alnoto.work.entity;

public class OrderConfig {

    public String subClassId;
    public String subClassName;
    public String largeClassId;
    public String largeClassName;
    public String serviceTypeId;
    public String serviceTypeName;
    public String woGradeId;
    public String woGradeName;
    public String woTimeLimitId;
    public String woTimeLimitName;
    public String disposeTimeLimitId;
    public String disposeTimeLimitName;
}
