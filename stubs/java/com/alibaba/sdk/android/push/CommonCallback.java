/* Stand-in for Alibaba Cloud push (not served by Maven Central; a push service, so a plain stand-in):
   result callback of CloudPushService.register. */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
