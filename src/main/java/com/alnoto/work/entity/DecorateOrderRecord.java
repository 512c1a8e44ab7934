/*
 * One row of a decoration order timeline in a multi-type list: itemType picks between an order
 * node and an added note, and the record fields fill the order node.
 */
package com.alnoto.work.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DecorateOrderRecord implements MultiItemEntity {

    public List<String> images;
    public List<ListBean> list;
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_ADD_DESC = 2;
    public int itemType;    //标识是工单还是追加说明
    /**
     * 工单节点
     */
    public String recordTime;
    public String recordName;
    public String recordResultFirst;
    public String recordResultSecond;
    public String recordResultThird;
    public boolean isExpand;

    /**
     * Pass TYPE_ORDER (1) or TYPE_ADD_DESC (2); getItemType returns this value, and the list
     * adapter uses it to choose the row layout.
     */
    public DecorateOrderRecord(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public static class ListBean{

        public String auditContent;
        public boolean auditMust;
    }

}
