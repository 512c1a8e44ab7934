package com.ywg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.alnoto.App;
import com.alnoto.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls this screen (applicationId + ".wxapi.WXEntryActivity") with the answer to a share
 * sent by WxShareUtil. It has no layout: it passes the answer on and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Posts Constant.WX_SHARE whatever the errCode: the waiting screen (CallBillDetailActivity)
     * moves on to the record's preview whether the share went through or was cancelled.
     */
    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(Constant.WX_SHARE);
        finish();
    }
}
