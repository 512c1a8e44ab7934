/*
 * Wraps either a month header or one transaction as a list item; getItemType returns the type
 * given to the constructor, so the adapter picks the matching layout.
 */
package com.alnoto.smsplatform;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CostRecord implements MultiItemEntity {

    public static final int TYPE_HEAD = 0;
    public static final int TYPE_CONTENT = 1;

    public int type;
    public String createdDate;
    public String consumeAmount;
    public String rechargeAmount;
    /**
     * Set only on TYPE_CONTENT items; header items leave it null.
     */
    public CostContent costContent;

    public CostRecord(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
