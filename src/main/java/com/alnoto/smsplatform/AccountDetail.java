/*
 * Plain data holder for an SMS account's details, as returned by SmsChargeBiz.getAccountDetail;
 * its public fields are filled by whatever decodes the response, and money values such as balance,
 * freeze and remind amounts are kept as strings.
 */
package com.alnoto.smsplatform;

public class AccountDetail {
    public String remindAmount;
    public String accredits;
    public int accountStatus;
    public String companyId;
    public String createdBy;
    public String createdName;
    public String createdTime;
    public String licenses;
    public String id;
    public String serviceName;
    public String serviceQrcode;
    public String acmDescribe;
    public int balanceStatus;
    public String companyName;
    public String acmMobile;
    public String acmTypeCode;
    public String acmTypeText;
    public String serviceHeadImg;
    public String serviceMobile;
    public String appId;
    public String acmBalance;
    public String freezeAmount;
    public String acmName;
    public String principal;
}
