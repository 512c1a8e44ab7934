package com.alnoto.http.interceptor;

import com.alnoto.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers that tell the server which client and version is asking.
 */
public class BridgeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("platform", "android")
                .header("version", BuildConfig.VERSION_NAME)
                .build();
        return chain.proceed(request);
    }
}
