/*
 * Holds one cost transaction from the cost-record response; CostRecordAdapter reads drType,
 * createdTime and drAmount from it.
 */
package com.alnoto.smsplatform;

public class CostContent {
    public String acmBasicId;
    public String drAmount;
    public String drChannel;
    /**
     * 0 is shown as a successful SMS recharge, and any other value as SMS consumption.
     */
    public int drType;
    public String drWayCode;
    public String drWayText;
    public String id;
    public String serialNumber;
    public String acmName;
    public String createdBy;
    public String createdName;
    public String createdTime;
    public Object remarks;
    public int transactionStatus;
}
