/*
 * Wraps a list of DispatchDropDown.DropInfo entries in one public field.
 */
package com.alnoto.dispatch.entity;

import java.util.List;

public class ChildDropDown {
    public List<DispatchDropDown.DropInfo> pluraDataList;

}
