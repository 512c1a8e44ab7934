/*
 * Unwraps a stream of BaseBean responses into their payloads. A code of "0" emits the data, and
 * any other code ends the stream with a BizException that carries the server message and code.
 */
package com.alnoto.http.transformer;

import com.socks.library.KLog;
import com.alnoto.http.entity.BaseBean;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.exception.BizException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class CommonResponseTransformer<T> implements ObservableTransformer<BaseBean<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<BaseBean<T>> upstream) {

        return upstream.flatMap((Function<BaseBean<T>, ObservableSource<T>>) baseBean -> {
            // Comparing from the literal side means a null code does not throw; it simply takes
            // the error branch.
            if ("0".equals(baseBean.code)) {
                // A null payload is swapped for an Empty because Observable.just rejects null; the
                // cast is unchecked, so it does not fail here whatever T is.
                if (baseBean.data == null) {
                    try {
                        baseBean.data = (T) new Empty();
                    } catch (Exception e) {
                        KLog.e();
                    }
                }
                return Observable.just(baseBean.data);
            } else {//业务请求失败
                return Observable.error(new BizException(baseBean.msg, baseBean.code));
            }
        });
    }
}
