/*
 * Confirmation screen for a finished work order, started with no extras. The back arrow, the
 * go-main text and the system back key all open MainActivity instead of returning to the previous
 * screen.
 */
package com.alnoto.dispatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;

/**
 * 完成工单
 */
public class DispatchSuccessActivity extends BaseToolBarActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    public static void start(Context context) {
        Intent starter = new Intent(context, DispatchSuccessActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.tv_go_main})
    public void clickToMain() {
        MainActivity.start(DispatchSuccessActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dispatch_success;
    }

    @Override
    public String getCurrentTitle() {
        return "完成工单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ivBack is used directly here, so it must already be bound by this point.
        ivBack.setOnClickListener(view -> MainActivity.start(DispatchSuccessActivity.this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity does not finish itself here.
        MainActivity.start(DispatchSuccessActivity.this);
    }
}
