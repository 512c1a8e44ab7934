/*
 * Passes each request down the chain unchanged and returns the response as received, so logging
 * never alters the traffic.
 */
package com.alnoto.http.interceptor;

import android.util.Log;

import com.alnoto.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the code of its answer in debug builds.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Proceeding first is what makes the status code available; if the call throws here,
        // nothing is logged for it.
        Response response = chain.proceed(request);
        if (BuildConfig.DEBUG) {
            Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }
}
