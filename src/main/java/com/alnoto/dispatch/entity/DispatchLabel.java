/*
 * Plain serializable record of string fields for one label; OrderStyle keeps a list of these.
 */
package com.alnoto.dispatch.entity;

import java.io.Serializable;

public class DispatchLabel implements Serializable {
    public String name;
    public String workStatus;

    public String sort;
    public String itemsTitle;
    public String itemsSign;

    public String workStatusName;
    public String dataContent;
}
