/*
 * Holder for what MessageBiz.msgList emits: a count and the list of Message entries.
 */
package com.alnoto.message.entity;

import java.util.List;

/**
 * The entity MessageRoot.
 *
 */
public class MessageRoot {

	public int count;
	public List<Message> msgDetailList;
}
