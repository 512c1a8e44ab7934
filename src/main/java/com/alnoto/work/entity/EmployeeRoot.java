/*
 * Holds employee records: ids, name, organization id, job number and mobile, with position and tel
 * typed Object and needing a type check before use.
 */
package com.alnoto.work.entity;

import java.util.List;

public class EmployeeRoot {


    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String uid;
        public String name;
        public String orgId;
        public String jobnumber;
        public Object position;
        public Object tel;
        public String mobile;
    }
}
