/*
 * Groups a list type, a label flag, its DispatchLabel list and a work list id.
 */
package com.alnoto.dispatch.entity;

import java.io.Serializable;
import java.util.List;

public class OrderStyle implements Serializable {
    public String listType;
    public boolean labelType;
    public List<DispatchLabel> labels;
    public String workListId;
}
