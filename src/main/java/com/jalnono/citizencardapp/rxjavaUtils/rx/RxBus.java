/*
 * Process-wide event bus: post pushes any object into one serialized PublishProcessor, and
 * subscribers receive only later events matching the requested type.
 */
package com.jalnono.citizencardapp.rxjavaUtils.rx;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {

    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // toSerialized method made bus thread safe
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        return RxBusHolder.sInstance;
    }

    /**
     * The holder class defers creating the singleton until getDefault first loads it, and class
     * initialization makes that thread-safe.
     */
    private static class RxBusHolder {
        private static final RxBus sInstance = new RxBus();
    }

    public void post(Object object) {
        bus.onNext(object);
    }

    public <T> Flowable<T> toFlowable(Class<T> tClass) {
        return bus.ofType(tClass);
    }

    /**
     * Returns the subscription; the caller must dispose it to stop receiving events.
     */
    public <T> Disposable toDefaultFlowable(Class<T> tClass, Consumer<T> consumer) {
        return bus.ofType(tClass)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(consumer);
    }
}
