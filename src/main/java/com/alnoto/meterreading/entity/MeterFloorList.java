/*
 * Wrapper holding the list of floors.
 */
package com.alnoto.meterreading.entity;

import java.util.List;

public class MeterFloorList {
    public List<MeterFloor> floorList;
}
