package com.corelibs.subscriber;

import rx.Subscriber;

/**
 * Stands in for the outside com.corelibs framework: the subscriber of RxBus events; receive is
 * called for each one.
 */
public abstract class RxBusSubscriber<T> extends Subscriber<T> {

    public abstract void receive(T data);

    @Override
    public void onNext(T t) {
        receive(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {
    }
}
