/*
 * Holds the rooms of one building as id and name pairs.
 */
package com.alnoto.opportunity.entity;

import java.util.List;

public class OpportunityRoom {

    public List<Room> roomList;

    public static class Room {
        public String roomId;
        public String roomName;
    }
}
