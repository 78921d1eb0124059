/*
 * Wraps each request Observable so that it subscribes on RxJava's io scheduler and delivers to the
 * subscriber on the Android main thread. Every resulting Subscription is kept in one
 * CompositeSubscription owned by the presenter's manager.
 */
package com.cyberia.common.baserx;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理网络请求的订阅：请求在 io 线程执行，结果回到主线程
 */
public class RxManager {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
