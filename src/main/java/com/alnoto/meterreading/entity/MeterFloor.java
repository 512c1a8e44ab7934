/*
 * One floor's data: its name, meter and completed counts as strings, its rooms, and the isExpand
 * UI flag.
 */
package com.alnoto.meterreading.entity;

import java.util.ArrayList;
import java.util.List;

public class MeterFloor {
    public String floorId;
    public String floorName;
    public String meterNum;
    public String completedNum;
    public List<MeterRoom> roomList = new ArrayList<>();

    public boolean isExpand;
}
