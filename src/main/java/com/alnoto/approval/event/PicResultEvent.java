package com.alnoto.approval.event;

import android.content.Intent;

/**
 * Carries an activity result (camera or album pick) from ApprovalDetailActivity to the fragment
 * that started the pick, exactly as onActivityResult received it.
 */
public class PicResultEvent {

    public int requestCode;
    public int resultCode;
    public Intent data;

    public PicResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
