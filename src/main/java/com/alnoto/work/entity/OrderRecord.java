/*
 * One processing step of a ticket in a multi-type list: type selects the row layout, and the other
 * fields record what was done, by whom and when.
 */
package com.alnoto.work.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class OrderRecord implements MultiItemEntity, Serializable {


    /**
     * ticketId : 1246755733013798912
     * disposeTypeCode : 1
     * title : 创建
     * info : admin发起工单
     * images :
     * processBy : admin
     * processMobile : null
     * processTime : 2020.04.12 15:30
     * id : 1
     */

    public String ticketId;
    public String disposeTypeCode;
    public String title;
    public String info;
    public String images;
    public String processBy;
    public String processMobile;
    public String processName;
    public String processTime;
    public String id;

    /**
     * The initial 0 is always replaced, because the only constructor assigns type.
     */
    public int type = 0;

    public OrderRecord(int type) {
        this.type = type;
    }

    /**
     * Returns type unchanged, so the list adapter shows whichever layout the creator passed in.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
