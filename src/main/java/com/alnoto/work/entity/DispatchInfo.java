package com.alnoto.work.entity;

import java.util.List;

public class DispatchInfo {


    /**
     * deptName : 规划发展部
     * info : 哈哈哈哈哈哈哈哈
     * levelName : 高
     * typeName : 施工方
     * processOvertime :
     * list : [{"id":"1246805932981903360","name":"DD"}]
     */

    public String deptName;
    public String info;
    public String levelName;
    public String typeName;
    /**
     * May arrive as an empty string, as in the sample above, so test for empty and not only for
     * null.
     */
    public String processOvertime;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * id : 1246805932981903360
         * name : DD
         */

        public String id;
        public String name;
    }
}
