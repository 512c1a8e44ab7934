package com.alnoto.http.interceptor;

import android.text.TextUtils;

import com.alnoto.BuildConfig;
import com.alnoto.work.helper.SystemModeHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests marked with the header "urlname:dynamic" are served by the system the user works in:
 * in business mode they go to BASE_BUSINESS_URL, otherwise they stay on BASE_URL. The marker
 * header itself is not sent.
 */
public class DynamicUrlInterceptor implements Interceptor {
    private static final String URL_NAME = "urlname";
    private static final String DYNAMIC = "dynamic";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!TextUtils.equals(DYNAMIC, request.header(URL_NAME))) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().removeHeader(URL_NAME);
        if (SystemModeHelper.getInstance().isBusinessMode()) {
            HttpUrl base = HttpUrl.get(BuildConfig.BASE_BUSINESS_URL);
            builder.url(request.url().newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build());
        }
        return chain.proceed(builder.build());
    }
}
