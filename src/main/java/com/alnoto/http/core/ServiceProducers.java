package com.alnoto.http.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance of the app: Gson converter, RxJava2 call adapter, the base url
 * and the interceptors of the Builder, the pre ones before the post ones, each list in its order.
 * <p>
 * When the system property {@code api.host} is set (for example {@code http://127.0.0.1:8080}),
 * every request is sent to that address instead, whatever host its url names; the named host is
 * kept in the Host header.
 */
public class ServiceProducers {
    public static final String API_HOST = "api.host";

    private static ServiceProducers instance;
    private final Retrofit retrofit;

    private ServiceProducers(Builder builder) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : builder.pre) {
            client.addInterceptor(interceptor);
        }
        for (Interceptor interceptor : builder.post) {
            client.addInterceptor(interceptor);
        }
        String apiHost = System.getProperty(API_HOST);
        if (!TextUtils.isEmpty(apiHost)) {
            client.addInterceptor(new HostInterceptor(HttpUrl.get(apiHost)));
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(builder.url)
                .client(client.build())
                // Call.enqueue answers on the main thread, as Retrofit does by default on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized ServiceProducers getInstance(Builder builder) {
        instance = new ServiceProducers(builder);
        return instance;
    }

    public static <T> T createService(Class<T> service) {
        return instance.retrofit.create(service);
    }

    public static class Builder {
        private String url;
        private List<Interceptor> pre = new ArrayList<>();
        private List<Interceptor> post = new ArrayList<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder pre(List<Interceptor> pre) {
            this.pre = pre;
            return this;
        }

        public Builder post(List<Interceptor> post) {
            this.post = post;
            return this;
        }
    }

    /**
     * Sends the request to the api.host address, keeping path and query.
     */
    private static class HostInterceptor implements Interceptor {
        private final HttpUrl target;

        HostInterceptor(HttpUrl target) {
            this.target = target;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder()
                    .url(url)
                    .header("Host", request.url().host())
                    .build());
        }
    }
}
