package com.bm.ischool.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RxCountDownTimer {

    /**
     * Emits the seconds left once a second on the main thread, from seconds down to 1, and
     * completes when 0 is reached.
     */
    public static Observable<Integer> countdown(final int seconds) {
        // An initial delay of 0 emits the first value at once.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long passed) {
                        // For example, seconds 60 gives passed 0 to 59, which maps to 60 down to
                        // 1.
                        return seconds - passed.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
