/*
 * One search hit: a ticket id, a type code and a type name. The id key uses an underscore, unlike
 * the other fields.
 */
package com.alnoto.work.entity;

public class SearchOrder {


    /**
     * ticket_id : 1247025617801568313
     * ticketType : 10
     * ticketTypeName : 巡点工单
     */

    public String ticket_id;
    public String ticketType;
    public String ticketTypeName;
}
