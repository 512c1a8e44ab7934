/*
 * Lets the message list report its current count to the host activity.
 */
package com.alnoto.message;

public interface MsgPageCallBack {

    void msgCount(int count);

}
