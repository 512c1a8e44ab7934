/*
 * Offers two exits from the submitted-work-order screen: tv_go_main opens MainActivity, and
 * tv_go_detail finishes this page, returning to the screen beneath it.
 */
package com.alnoto.work.ui.quality;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alnoto.MainActivity;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;

/**
 * 工单提交成功页
 */
public class QualitySuccessActivity extends BaseToolBarActivity {

    /**
     * Takes no extras; the page needs no data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, QualitySuccessActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_success;
    }

    @OnClick({R.id.tv_go_main, R.id.tv_go_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_main:
                MainActivity.start(this);
                break;
            case R.id.tv_go_detail:
                finish();
                break;
        }
    }

}
