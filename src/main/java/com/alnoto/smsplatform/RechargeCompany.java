/*
 * Data holder for the company that receives recharges, with its bank and contact details, as
 * returned by getRechargeCompanyInfo.
 */
package com.alnoto.smsplatform;

public class RechargeCompany {
    public String address;
    public String contactEmail;
    public String shortName;
    public String bankName;
    public String principal;
    public String companyName;
    public String bankNo;
    public String bankTypeName;
    public String appId;
    public String contactName;
    public String id;
    public String describe;
    public String contactTel;
    public String bankTypeCode;
}
