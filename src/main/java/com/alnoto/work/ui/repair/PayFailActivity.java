/*
 * Shown after a payment fails for one ticket. start passes the ticket id as an intent extra. One
 * button sends the user back to the QR code screen with that id and a "from_pay" marker, then
 * closes this screen. The other button opens the main screen.
 */
package com.alnoto.work.ui.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.work.ui.scan.QrCodeActivity;

public class PayFailActivity extends BaseToolBarActivity {


    @BindView(R.id.rl_at_once)
    RelativeLayout rlAtOnce;
    @BindView(R.id.rl_delay)
    RelativeLayout rlDelay;
    /**
     * The "ticketId" key must match the key that onRlAtOnceClicked reads back from the intent.
     */
    public static void start(Context context, String ticketId){
        Intent intent = new Intent(context, PayFailActivity.class);
        intent.putExtra("ticketId", ticketId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_fail;
    }


    @OnClick(R.id.rl_at_once)
    public void onRlAtOnceClicked() {
        // If start was never given an id, getStringExtra yields null, and that null is passed on
        // unchanged.
        QrCodeActivity.start(this, getIntent().getStringExtra("ticketId"), "from_pay");

        finish();
    }

    @OnClick(R.id.rl_delay)
    public void onRlDelayClicked() {
        // Unlike onRlAtOnceClicked, this does not call finish.
        MainActivity.start(this);
    }
}
