/*
 * Shown after a payment succeeds. Its one button, rl_back_home, just finishes the activity.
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

public class PaySuccessActivity extends BaseToolBarActivity {

    @BindView(R.id.rl_back_home)
    RelativeLayout rlBackHome;

    /**
     * Takes no extras, unlike PayFailActivity.start, which needs a ticket id.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PaySuccessActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }


    @OnClick(R.id.rl_back_home)
    public void onViewClicked() {
        finish();
    }
}
