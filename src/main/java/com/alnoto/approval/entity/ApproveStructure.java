/*
 * Serializable description of a whole approval page: the ordered modules to render, plus a header
 * image, title, description and status code string.
 */
package com.alnoto.approval.entity;

import java.io.Serializable;
import java.util.List;

public class ApproveStructure implements Serializable {

    /**
     * ApprovalInfoFragment shows the first 20 of these and adds the rest when the more row is
     * clicked.
     */
    public List<ApprovalModule> items;
    public String imgUrl;         //头部图片
    public String statusName;   //头部标题
    public String contentName;   //头部description

    //状态：0：审核中，1：审核通过，2：审核拒绝，3：审核撤回，4：审核驳回
    public String status;

}
