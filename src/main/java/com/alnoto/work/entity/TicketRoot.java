/*
 * Holds ticket fee items, each with an id, name and remarks, plus a standard fee kept as a string.
 */
package com.alnoto.work.entity;

import java.util.List;

public class TicketRoot {

    public List<ListBean> list;

    public static class ListBean {
        /**
         * id : 123456
         * name : 12
         * remarks : 2334f
         * normFee : 2234
         */

        public String id;
        public String name;
        public String remarks;
        public String normFee;
    }
}
