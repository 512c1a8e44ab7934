/*
 * Holds a list of ticket records; each record keeps its id, process name, time, type, info,
 * result, title and ticket id as strings, with processBy, images and processMobile typed only as
 * Object.
 */
package com.alnoto.dispatch.entity;

import java.util.List;

public class DispatchProcessInfo {

    public List<TicTicketRecordsBean> ticTicketRecords;

    public static class TicTicketRecordsBean {
        public String id;
        public String processName;
        public String processTime;
        public Object processBy;
        public String type;
        public String info;
        public String ticketId;
        public String result;
        public String title;
        public Object images;
        public Object processMobile;
    }
}
