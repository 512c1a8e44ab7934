/*
 * Carries a single flag, isFinish, which reads as false when not set.
 */
package com.alnoto.work.entity;

/**
 * 刷新任务状态，包括是否显示处理结果
 */

public class TaskFinish {
    public boolean isFinish;
}
