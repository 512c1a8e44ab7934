/*
 * Event object carrying a single handle-time string, set once in the constructor.
 */
package com.alnoto.approval.event;

public class ApprovalEvent {

    public String handTime;

    public ApprovalEvent(String handTime) {
        this.handTime = handTime;
    }
}
