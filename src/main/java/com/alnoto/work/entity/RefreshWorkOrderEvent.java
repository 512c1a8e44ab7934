/*
 * An event whose isNeedRefresh flag starts true unless the sender clears it.
 */
package com.alnoto.work.entity;

/**
 * 工单列表通知
 */

public class RefreshWorkOrderEvent {

    public boolean isNeedRefresh = true;
}
