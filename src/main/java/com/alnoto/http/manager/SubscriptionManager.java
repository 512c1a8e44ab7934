/*
 * Collects RxJava Disposables in one CompositeDisposable so they can be dropped one at a time or
 * all disposed together; null subscriptions are ignored.
 */
package com.alnoto.http.manager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SubscriptionManager {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 取消所有订阅
     */
    public void removeAllSubscription() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // Once disposed, the composite stays disposed, so any Disposable passed to
            // addSubscription afterwards is disposed at once instead of being kept.
            compositeDisposable.dispose();
        }
    }

    /**
     * 添加观察者
     */
    public void addSubscription(Disposable subscription) {
        if (compositeDisposable != null && subscription != null) {
            compositeDisposable.add(subscription);
        }
    }

    /**
     * 移除一个观察者
     *
     * @param subscription 观察者
     */
    public void removeSubscription(Disposable subscription) {
        if (subscription != null && compositeDisposable != null) {
            // CompositeDisposable.remove also disposes the Disposable it removes, so this cancels
            // that single subscription.
            compositeDisposable.remove(subscription);
        }
    }
}
