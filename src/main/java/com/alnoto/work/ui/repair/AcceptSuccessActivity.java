/*
 * Offers two choices after an accept step. One opens AssignOrderActivity with the same projectId
 * and ticketId extras that start stored, and the other just closes the screen. Both click handlers
 * call finish, so this screen does not stay in the back stack.
 */
package com.alnoto.work.ui.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;

public class AcceptSuccessActivity extends BaseToolBarActivity {


    @BindView(R.id.rl_at_once)
    RelativeLayout rlAtOnce;
    @BindView(R.id.rl_delay)
    RelativeLayout rlDelay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void start(Context context, String projectId, String ticketId) {
        Intent starter = new Intent(context, AcceptSuccessActivity.class);
        starter.putExtra("projectId", projectId);
        starter.putExtra("ticketId", ticketId);
        context.startActivity(starter);
    }

    @Override
    public String getCurrentTitle() {
        return super.getCurrentTitle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accept_success;
    }

    @OnClick(R.id.rl_at_once)
    public void onRlAtOnceClicked() {
        // The ids are read back from this activity's own intent, so they are null if start was not
        // used to launch it. The next screen is started before this one finishes.
        AssignOrderActivity.start(this, getIntent().getStringExtra("projectId"), getIntent().getStringExtra("ticketId"));
        finish();
    }

    @OnClick(R.id.rl_delay)
    public void onRlDelayClicked() {
        finish();
    }
}
