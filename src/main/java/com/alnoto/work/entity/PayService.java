/*
 * Holds one charged service item for a ticket. The amounts are strings, so they must be parsed
 * before any arithmetic.
 */
package com.alnoto.work.entity;

/**
 * 收费服务
 */

public class PayService{


    /**
     * ticketId : 1246755733013798912
     * serviceItemId : 1
     * remarks : aa
     * payAmount : 456
     * payableAmount : 30.00
     */

    public String ticketId;
    public String serviceItemId;
    public String remarks;
    public String payAmount;
    public String payableAmount;
    public String itemName;

}
