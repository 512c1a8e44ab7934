/*
 * Wrapper holding a list of rooms.
 */
package com.alnoto.meterreading.entity;

import java.util.List;

public class MeterRoomList {
    public List<MeterRoom> roomList;
}
