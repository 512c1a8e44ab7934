/*
 * Serializable model of a text link: its title, link title, type, name and address, a form type,
 * and flags for hiding and underlining it. ApprovalFence extends it.
 */
package com.alnoto.approval.entity;

import java.io.Serializable;

public class ApprovalTextLink implements Serializable {

    public String itemsTitle;   //标题
    public String linkTitle;   //链接标题
    public String linkType;
    public String linkName;    //链接名称
    public String linkHref;    //链接地址
    public String formType;
    public boolean hide;
    public boolean underline;

}
