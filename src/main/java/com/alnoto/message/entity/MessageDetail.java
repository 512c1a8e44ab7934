/*
 * Public-field holder for the item that MessageBiz.getMessage emits. jumpId and jumpParams are
 * typed only as Object.
 */
package com.alnoto.message.entity;

public class MessageDetail {
	public String id;
	public String title;
	public String content;
	public String createdTime;
	public Object jumpId;
	public Object jumpParams;
	public String jumpType;
	public String recipient;
	public boolean read;
	public boolean pushed;
	public boolean isPush;

}
