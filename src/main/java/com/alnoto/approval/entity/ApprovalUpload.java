/*
 * Base class holding one text field, extended by the choice, picture and text models.
 */
package com.alnoto.approval.entity;

public class ApprovalUpload {

    public String text;

}
