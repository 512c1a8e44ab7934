/*
 * One page of work orders as DispatchFragment receives it; a null records list stops loading and
 * an empty one ends paging.
 */
package com.alnoto.dispatch.entity;

import java.util.List;

public class WorkOrder {

    public List<OrderDetail> records;

    public static class OrderDetail {
        public String id;
        public String status;
        public String title;
        public String desc;
        public String type;
        public String time;
        public List<String> items;
        public String user;
    }
}
