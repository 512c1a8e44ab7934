/* Stand-in for Alibaba Cloud push (not served by Maven Central; a push service, so a plain stand-in):
   PushServiceFactory.init(Context) makes the CloudPushService for the application context,
   getCloudPushService() hands it out. */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static CloudPushService sService;

    public static synchronized void init(Context context) {
        sService = new CloudPushService(context.getApplicationContext());
    }

    public static synchronized CloudPushService getCloudPushService() {
        return sService;
    }
}
