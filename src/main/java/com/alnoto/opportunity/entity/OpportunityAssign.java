/*
 * Wraps a list of entries with an id, a name and Object-typed contact fields; both levels are
 * Serializable, which only works if those Object values are serializable too.
 */
package com.alnoto.opportunity.entity;

import java.io.Serializable;
import java.util.List;

public class OpportunityAssign implements Serializable {

    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String id;
        public Object orgId;
        public Object jobnumber;
        public String name;
        public Object tel;
        public Object position;
        public Object mobile;
        public Object uid;
    }
}
