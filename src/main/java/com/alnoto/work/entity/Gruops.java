/*
 * Holds work groups, each with a group name and an id.
 */
package com.alnoto.work.entity;

import java.util.List;

public class Gruops {


    public List<Gruop> workGroups;

    public static class Gruop{

        public String groupName;
        public String id;
    }
}
