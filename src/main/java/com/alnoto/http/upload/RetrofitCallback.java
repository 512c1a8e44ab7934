package com.alnoto.http.upload;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of an upload: every response (successful or not) goes to onSuccess, which
 * reads the body itself; a network failure goes to onFailure. The request body
 * ({@link ProgressRequestBody}) reports the bytes written through onLoading.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    @Override
    public abstract void onFailure(Call<T> call, Throwable t);

    /**
     * Called from the thread writing the request body, with the body's total length (above zero)
     * and the bytes written so far.
     */
    public void onLoading(long total, long progress) {
    }
}
