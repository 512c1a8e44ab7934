/*
 * Holds selectable options, each with an id and a name.
 */
package com.alnoto.work.entity;

import java.util.List;

public class SelectList {


    public List<Content> list;

    public static class Content{

        public String id;
        public String name;

    }
}
