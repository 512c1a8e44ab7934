/*
 * Holds a building or room entry: ids, names and a select flag, which starts false.
 */
package com.alnoto.work.entity;

import java.io.Serializable;

public class House implements Serializable {

    public String buildingId;
    public String roomId;
    public String roomName;
    public String buildingName;
    public boolean select;
}
