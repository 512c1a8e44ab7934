package com.alnoto.work.entity;

/**
 * 刷新工单详情的处理记录
 */

public class RefreshTicketRecordEvent {
}
