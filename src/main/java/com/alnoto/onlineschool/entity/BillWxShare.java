package com.alnoto.onlineschool.entity;

/**
 * Holds the two strings that OnlineSchoolBiz.shareToWx fetches for a project.
 */
public class BillWxShare {

    public String originalId;
    public String path;

}
