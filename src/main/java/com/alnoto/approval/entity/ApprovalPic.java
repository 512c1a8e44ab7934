/*
 * Serializable model of a picture field with a title, content, size, module type, sign, and
 * required and hidden flags.
 */
package com.alnoto.approval.entity;

import java.io.Serializable;

public class ApprovalPic extends ApprovalUpload implements Serializable {

    public int size;
    public int moduleType;
    public String itemsTitle;
    public String dataContent;
    public boolean required; //是否必填

    public String itemsSign;
    public boolean hide;
    /**
     * Declaring text here hides the text field inherited from ApprovalUpload.
     */
    public String text;


}
