package com.alnoto.work.entity;

/**
 * 通知移除数据
 */

public class RemoveDataEvent {
}
