package com.corelibs.subscriber;

import rx.functions.Func1;

/**
 * Stands in for the outside com.corelibs framework: an rx function whose body is onCall, for
 * flatMap steps of a request chain.
 */
public abstract class ResponseAction<T, R> implements Func1<T, R> {

    public abstract R onCall(T t);

    @Override
    public R call(T t) {
        return onCall(t);
    }
}
