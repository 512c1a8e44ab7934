/*
 * Upload progress comes from counting bytes as they pass through a forwarding sink placed between
 * the delegate body and OkHttp's sink, while content type and length come straight from the
 * delegate.
 */
package com.alnoto.http.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports to the callback how many of its bytes have been written.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody mDelegate;
    private final RetrofitCallback<?> mCallback;

    public ProgressRequestBody(RequestBody delegate, RetrofitCallback<?> callback) {
        this.mDelegate = delegate;
        this.mCallback = callback;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing, so every progress call carries the same total.
        final long total = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are counted after they are forwarded. For example, a 1000-byte body
                // written in chunks of 600 and 400 reports 600 and then 1000.
                super.write(source, byteCount);
                written += byteCount;
                // An unknown length (-1) or an empty body gives no percentage.
                if (total > 0) {
                    mCallback.onLoading(total, written);
                }
            }
        });
        mDelegate.writeTo(countingSink);
        // The wrapper buffers, so without this flush the last bytes would stay in it and never
        // reach the request.
        countingSink.flush();
    }
}
