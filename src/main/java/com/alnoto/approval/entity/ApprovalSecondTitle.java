/*
 * Serializable model of a second-level heading that holds only its title text.
 */
package com.alnoto.approval.entity;

import java.io.Serializable;

public class ApprovalSecondTitle implements Serializable {

    public String itemsTitle;  //有分割线标题

}
