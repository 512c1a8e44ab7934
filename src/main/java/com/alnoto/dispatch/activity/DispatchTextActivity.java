/*
 * Test screen for dispatch widgets. It binds a prompt layout, an approval text layout, a label
 * layout and a bottom button layout. The first two are filled with fixed sample data through
 * chained setters, and each chain ends in its build call (build or buildLayout). The label and
 * button layouts are bound but not configured in this class. The screen needs no extras.
 */
package com.alnoto.dispatch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alnoto.R;
import com.alnoto.approval.view.ApprovalTextLayout;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.dispatch.view.DispatchButtonLayout;
import com.alnoto.dispatch.view.DispatchLabelLayout;
import com.alnoto.dispatch.view.DispatchPromptLayout;

/**
 * 派工控件测试界面
 */
public class DispatchTextActivity extends BaseToolBarActivity {

    @BindView(R.id.dispacth_prompt_layout)
    DispatchPromptLayout dispacthPromptLayout;
    @BindView(R.id.text_layout)
    ApprovalTextLayout textLayout;
    /**
     * Bound but left unconfigured in this class.
     */
    @BindView(R.id.label_layout)
    DispatchLabelLayout labelLayout;
    /**
     * Bound but left unconfigured in this class.
     */
    @BindView(R.id.bootom_layout)
    DispatchButtonLayout bootomLayout;

    /**
     * No extras are needed, because everything displayed comes from constants in onCreate.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DispatchTextActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dispatch_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//带小图标的
        // Each setter returns its layout, so the calls chain, and the build call comes last, after
        // every setting in the chain. The prompt is set to vertical orientation with sample text
        // and an icon image address. The text layout then gets single-line mode, a right-hand more
        // icon, a visible hint, the field title "预约区域", a long sample value and vertical
        // orientation, and buildLayout ends that chain.
        dispacthPromptLayout.setPromptOrientation(LinearLayout.VERTICAL)
                .setContent("哈哈哈啊哈哈哈哈哈达的家啊大家啊来到拉萨漏打卡领导")
                .setIconShow(true, "https://images.example/erp/eea1fde14fbe90260746be71f1d669f0.jpg")
                .build();
        //单行的
        textLayout.isSingleLine(true).setContentRightDrawable(R.drawable.icon_public_more).isHintShow(true).setLayoutInfo("预约区域", "\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9\u8bf7\u9009\u62e9").setLayoutOrientation(LinearLayout.VERTICAL)
                .buildLayout();
    }

}
