/*
 * Holds a room list and a building list, both made of House entries.
 */
package com.alnoto.work.entity;

import java.util.List;

public class HouseList {

    public List<House> roomList;
    public List<House> buildingList;
}
