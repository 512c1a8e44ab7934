/*
 * Holds a list of employees, each given only by an id and a name.
 */
package com.alnoto.work.entity;

import java.util.List;

public class Employ {


    /**
     * list : [{"id":"f8473a1a70d28b1b7ae7b9c7bb08889b","name":"张三"}]
     */

    public List<ListBean> list;

    /**
     * Has the same id and name shape as EmployeeList.Employee and SelectList.Content.
     */
    public static class ListBean {
        /**
         * id : f8473a1a70d28b1b7ae7b9c7bb08889b
         * name : 张三
         */

        public String id;
        public String name;
    }
}
