/*
 * Holds the logged-in user's profile as public fields that screens read directly (the personal
 * page uses name, orgName and smsLook), plus a list of id and name pairs.
 */
package com.alnoto.login.entity;

import java.util.List;

public class User {
    public String employeeId;
    public String name;
    public String phone;
    public String uid;
    public String orgName;
    public String position;
    public String jobnumber;//工号
    public String loginCode;//首次登陆验证码
    public boolean firstLogin;//是否首次登陆 true首次，非首次
    public String activeCode;//激活码，用于短信查看
    public boolean active;//是否激活 true 已激活，不能再激活；false 未激活，可激活
    public boolean smsLook;//有无短信 true有，false无
    public List<ModeResource> resourceList;


    /**
     * One entry of resourceList, pairing an id with a name.
     */
    public static class ModeResource {
        public String id;
        public String name;
    }


}
