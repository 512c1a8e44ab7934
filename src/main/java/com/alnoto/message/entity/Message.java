/*
 * Public-field holder for one entry of MessageRoot.msgDetailList. It has no logic.
 */
package com.alnoto.message.entity;

public class Message {

    public String msg_id;
    public int type;
    public String type_name;
    public String ticket_id;
    public int ticketType;
    public String localDateTime;
    public String context;
    public int is_read;
    public String androidUrl;
}
