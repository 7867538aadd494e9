package com.jalnono.citizencardapp.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 定时刷新：每隔 milliseconds 毫秒在主线程回调一次 doNext；同一时间只有一个定时器，cancel 停掉它。
 */
public class RxTimerUtil {

    private static Disposable mDisposable;

    /**
     * The first call comes after one full interval. Starting a new interval stops the old one.
     */
    public static void interval(long milliseconds, final IRxNext next) {
        cancel();
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> next.doNext(number));
    }

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
