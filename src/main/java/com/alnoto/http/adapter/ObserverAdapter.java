package com.alnoto.http.adapter;

import android.text.TextUtils;

import com.alnoto.http.exception.BizException;
import com.alnoto.http.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscribers override onNext. A failure shows the server's msg, unless isHandServerCode says the
 * caller handled that code, or a network message when the request itself failed.
 */
public abstract class ObserverAdapter<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof BizException) {
            BizException bizException = (BizException) e;
            if (!isHandServerCode(bizException.getCode(), bizException.getMessage())
                    && !TextUtils.isEmpty(bizException.getMessage())) {
                ToastUtil.show(bizException.getMessage());
            }
        } else {
            ToastUtil.show("网络异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * @return true when the caller has handled this server code itself
     */
    protected boolean isHandServerCode(String code, String msg) {
        return false;
    }
}
