/*
 * One class serves both as the response wrapper that holds projectList, buildingList and list, and
 * as each node in those lists. The type field picks which id and name pair getId and getName read.
 * getList stamps its type onto every child it returns, so it must be called before the children's
 * getName or getId are read. Otherwise they keep type 0 and read the project fields.
 */
package com.alnoto.onlineschool.entity;

import java.util.ArrayList;
import java.util.List;

public class Address {

    /**
     * Levels of the location tree; these four values are the only ones getList, getName and getId
     * tell apart.
     */
    public static final int TYPE_PROJECT = 0;
    public static final int TYPE_BUILD = 1;
    public static final int TYPE_FLOOR = 2;
    public static final int TYPE_ROOM = 3;

    private List<Address> projectList;
    private List<Address> buildingList;
    private List<Address> list;

    private String projectId;
    private String projectName;
    private String buildingId;
    private String buildingName;
    private String id;
    private String name;
    public int type;
    public boolean isSelect;
    public boolean isExpand;
    /**
     * Starts as an empty list, so callers can add children without a null check.
     */
    public List<Address> childList = new ArrayList<>();

    /**
     * Returns the list that belongs to the level and marks each element with that level. For
     * example, getList(TYPE_BUILD) returns buildingList with every item's type set to 1, so each
     * item's getName gives buildingName. Floors and rooms share the generic list. An unknown type
     * returns a new empty list. The chosen list must not be null.
     */
    public List<Address> getList(int type) {
        List<Address> list = new ArrayList<>();
        switch (type) {
            case TYPE_PROJECT:
                list = projectList;
                break;
            case TYPE_BUILD:
                list = buildingList;
                break;
            case TYPE_FLOOR:
            case TYPE_ROOM:
                list = this.list;
                break;
        }
        for (Address address : list) {
            address.type = type;
        }
        return list;
    }

    /**
     * Any type outside 0 to 3 gives "" instead of a name.
     */
    public String getName() {
        switch (type) {
            case TYPE_PROJECT:
                return projectName;
            case TYPE_BUILD:
                return buildingName;
            case TYPE_FLOOR:
            case TYPE_ROOM:
                return name;
        }
        return "";
    }

    /**
     * Reads the same way as getName, one id field per level, and gives "" for an unknown type.
     */
    public String getId() {
        switch (type) {
            case TYPE_PROJECT:
                return projectId;
            case TYPE_BUILD:
                return buildingId;
            case TYPE_FLOOR:
            case TYPE_ROOM:
                return id;
        }
        return "";
    }

}
