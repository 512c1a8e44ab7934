/*
 * Shows the about screen: the app version and two rows that open the service agreement and privacy
 * agreement in WebActivity, each with its own title. Layout and toolbar title come from
 * getLayoutId and getCurrentTitle.
 */
package com.alnoto.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnoto.App;
import com.alnoto.R;
import com.alnoto.base.BaseToolBarActivity;
import com.alnoto.webview.WebActivity;

public class AboutMeActivity extends BaseToolBarActivity {

    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvVersionName is used right after super.onCreate, so the views must already be bound by
        // then. A version name of 1.2.0 shows as "Version V1.2.0".
        tvVersionName.setText("Version V" + App.getVersionName());

    }

    /**
     * Opens this screen from any Context and puts no extras on the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutMeActivity.class);
        context.startActivity(intent);
    }


    @OnClick(R.id.rl_service)
    public void onRlServiceClicked() {
        // The URL and the title go together to WebActivity.start, which shows the page under that
        // title.
        WebActivity.start(this, "http://static.vendor.example/serviceagreement/", "软件许可及服务协议");

    }

    @OnClick(R.id.rl_privacy)
    public void onRlPrivacyClicked() {
        WebActivity.start(this, "http://static.vendor.example/privacyagreement/", "隐私保护协议");

    }

    @Override
    public String getCurrentTitle() {
        return "关于我们";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }
}
