/*
 * Holds departments, each with an id, a name and a count of employees.
 */
package com.alnoto.work.entity;

import java.util.List;

public class DepartRoot {


    public List<ListBean> list;

    public static class ListBean {
        /**
         * id : 105f3e412f4e77294bd4f27189639a10
         * name : 保洁部
         * employeeNum : 2
         */

        public String id;
        public String name;
        /**
         * An int, so it reads as 0 when never set.
         */
        public int employeeNum;
    }
}
