package com.corelibs.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stands in for the outside com.corelibs framework: the threading and lifecycle every request goes
 * through. The work upstream runs on a background thread, the subscriber is called on the main
 * thread, and the given lifecycle transformer ends the subscription with the view.
 */
public class ResponseTransformer<T> implements Observable.Transformer<T, T> {

    private final Observable.Transformer<T, T> lifecycle;

    public ResponseTransformer(Observable.Transformer<T, T> lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle);
    }
}
