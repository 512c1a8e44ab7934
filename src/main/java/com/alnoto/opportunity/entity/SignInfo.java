/*
 * Serializable pairing of a room and its building, each as an id and a name.
 */
package com.alnoto.opportunity.entity;

import java.io.Serializable;

public class SignInfo implements Serializable {
    public String roomId;
    public String roomName;
    public String buildingId;
    public String buildingName;
}
