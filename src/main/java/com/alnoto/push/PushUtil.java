package com.alnoto.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.webview.WebActivity;
import com.alnoto.work.biz.WorkBiz;

/**
 * Alibaba Cloud push. The SDK is set up when the app starts (initCloudChannel), the push channel is
 * registered only after the user has agreed on the splash screen (registerChannel), and once logged in
 * the device id is sent to the backend (registerService, GET version/registerDevice) so pushes reach
 * this user.
 *
 * Payload: a push about a work order or message opens its detail screen (OrderDetailActivity,
 * QualityOrderDetailActivity, DecorateOrderDetailActivity, MessageDetailActivity) and carries the
 * item's id as the string intent extra "pushId" (an extra parameter of the push, which the
 * notification click puts on the intent). getId reads it; a screen opened from inside the app has no
 * such extra and falls back to its own extra.
 */
public class PushUtil {

    private static final String TAG = "PushUtil";

    private static final String EXTRA_PUSH_ID = "pushId";

    public static void initCloudChannel(Context context) {
        PushServiceFactory.init(context);
    }

    public static void registerChannel(Context context) {
        PushServiceFactory.getCloudPushService().register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "push channel registered: " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "push channel not registered: " + errorCode + " " + errorMessage);
            }
        });
    }

    public static void registerService() {
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        WorkBiz.registerDevice(deviceId).subscribe(new ObserverAdapter<Empty>() {
            @Override
            public void onNext(Empty empty) {
            }
        });
    }

    /**
     * @return the id a push notification opened this screen with, or null when it was opened otherwise
     */
    public static String getId(Activity activity) {
        return activity.getIntent().getStringExtra(EXTRA_PUSH_ID);
    }

    /**
     * Opens the screen named by androidUrl, a full activity class name such as
     * "com.alnoto.work.ui.matter.PropertyMatterActivity".
     */
    public static void jumpActivity(Context context, String androidUrl) {
        Intent intent = new Intent();
        intent.setClassName(context, androidUrl);
        context.startActivity(intent);
    }

    /**
     * Opens url in the in-app browser.
     */
    public static void jumpUrl(Context context, String url) {
        WebActivity.start(context, url);
    }
}
