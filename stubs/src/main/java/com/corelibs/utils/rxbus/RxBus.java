package com.corelibs.utils.rxbus;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Stands in for the outside com.corelibs framework: the process-wide event bus. An event reaches
 * the subscribers of its type that are registered when it is sent (nothing is kept for later
 * subscribers). A tagged event reaches only subscribers of the same type and exactly that tag; an
 * untagged one only untagged subscribers.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Event, Event> bus = new SerializedSubject<>(PublishSubject.<Event>create());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void send(Object event) {
        send(event, null);
    }

    public void send(Object event, String tag) {
        bus.onNext(new Event(event, tag));
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return toObservable(type, null);
    }

    public <T> Observable<T> toObservable(final Class<T> type, final String tag) {
        return bus.filter(new Func1<Event, Boolean>() {
            @Override
            public Boolean call(Event event) {
                return (tag == null ? event.tag == null : tag.equals(event.tag)) && type.isInstance(event.event);
            }
        }).map(new Func1<Event, T>() {
            @Override
            public T call(Event event) {
                return type.cast(event.event);
            }
        });
    }

    private static class Event {
        final Object event;
        final String tag;

        Event(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }
}
