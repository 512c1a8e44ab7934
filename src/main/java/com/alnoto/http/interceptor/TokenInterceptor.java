package com.alnoto.http.interceptor;

import android.text.TextUtils;

import com.alnoto.App;
import com.alnoto.Constant;
import com.alnoto.http.utils.PrefUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the token that the server hands out in the "token" header of its answers (login) and
 * sends the kept token with every request. App.clearLoginData removes it.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = PrefUtils.getString(App.appContext, Constant.TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header(Constant.TOKEN, token).build();
        }
        Response response = chain.proceed(request);
        String newToken = response.header(Constant.TOKEN);
        if (!TextUtils.isEmpty(newToken)) {
            PrefUtils.putString(App.appContext, Constant.TOKEN, newToken);
        }
        return response;
    }
}
