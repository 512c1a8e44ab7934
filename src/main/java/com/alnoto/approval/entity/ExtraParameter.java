/*
 * Serializable bag of extra values: an order process id, the id of a page to jump to, and whether
 * to show operations.
 */
package com.alnoto.approval.entity;

import java.io.Serializable;

/**
 * 额外参数
 */
public class ExtraParameter implements Serializable {

    public String orderProcessId;

    public String jumpPageId;   //跳转页面id

    public boolean isShowOperation;

}
