/* Stand-in for Alibaba Cloud push (not served by Maven Central; a push service, so a plain stand-in):
   the device id is a random id generated once and kept in the app's SharedPreferences, so it stays the
   same across starts; register(Context, CommonCallback) has no push server to reach and reports success
   with that id. */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {

    private static final String PREF_NAME = "alicloud_push";

    private static final String KEY_DEVICE_ID = "deviceId";

    private final Context mContext;

    public CloudPushService(Context context) {
        mContext = context;
    }

    public synchronized String getDeviceId() {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public void register(Context context, CommonCallback callback) {
        String deviceId = getDeviceId();
        if (callback != null) {
            callback.onSuccess(deviceId);
        }
    }
}
