/*
 * Holds a company registration: name, type, construction number, license, principal, identity card
 * images, and construction documents as url and name pairs.
 */
package com.alnoto.work.entity;

import java.util.List;

public class RegisterCompanyInfo {

    public String name;
    public String typeName;
    public String constructionNum;
    public String license;
    public String principalName;
    public String principalMobile;
    public String idCard;
    public String idCardImg;
    public String idCardImgBack;
    public List<ImageBean> constructions;

    public static class ImageBean{
        public String url;
        public String conName;
    }
}
