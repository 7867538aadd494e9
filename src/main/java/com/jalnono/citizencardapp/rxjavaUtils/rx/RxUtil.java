/*
 * Provides a reusable Flowable transformer, applied with compose, that subscribes upstream on the
 * io scheduler and delivers items on the Android main thread.
 */
package com.jalnono.citizencardapp.rxjavaUtils.rx;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：io 线程执行，主线程回调
 */
public class RxUtil {

    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // subscribeOn moves the source's work to io, while observeOn moves only what
                // follows it, so operators chained after compose run on the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
