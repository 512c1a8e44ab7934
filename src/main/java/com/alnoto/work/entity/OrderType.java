/*
 * Holds ticket type options, each with an id and a display name.
 */
package com.alnoto.work.entity;

import java.util.List;

public class OrderType{


    public List<TypeListBean> typeList;

    public static class TypeListBean {
        /**
         * id : 1247414704950888455
         * name : 交易原因
         */

        public String id;
        public String name;
    }
}
