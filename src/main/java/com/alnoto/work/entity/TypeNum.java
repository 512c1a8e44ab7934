/*
 * Holds counts per task type as strings: the eight types in the sample plus spot checks and
 * sequence checks. Parse each before doing arithmetic.
 */
package com.alnoto.work.entity;

public class TypeNum {

    /**
     * cheCount : 1
     * maiCount : 1
     * insCount : 1
     * decCount : 1
     * cleCount : 1
     * greCount : 1
     * ticCount : 1
     * recCount : 1
     */

    public String cheCount;
    public String maiCount;
    public String insCount;
    public String decCount;
    public String cleCount;
    public String greCount;
    public String ticCount;
    public String recCount;
    public String spotCheckCount;
    public String sequenceCheckCount;
}
