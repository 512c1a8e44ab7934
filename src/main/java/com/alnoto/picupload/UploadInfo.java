package com.alnoto.picupload;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of UploadPicAdapter: item type 0 is the "add" cell, item type 1 a picture with its url.
 */
public class UploadInfo implements MultiItemEntity {
    private final int itemType;
    public String url;

    public UploadInfo(int itemType) {
        this.itemType = itemType;
    }

    public UploadInfo(int itemType, String url) {
        this.itemType = itemType;
        this.url = url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
