/*
 * Wraps a PublishSubject as a Subject of its own: subscribers are attached straight to the wrapped
 * subject, and every onNext, onError, onCompleted and hasObservers call is passed through to it.
 * The constructor is private, so create always pairs the wrapper with a fresh PublishSubject.
 */
package app.subject;

import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * One-shot event stream (e.g. "the backend answered 401"): a subject that passes each event on to
 * the subscribers present when it is emitted.
 */
public final class EventSubject extends Subject<Object, Object> {
    private final PublishSubject<Object> events;

    private EventSubject(final PublishSubject<Object> events) {
        super(new OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // unsafeSubscribe attaches the subscriber without the safe wrapper that subscribe
                // would add.
                events.unsafeSubscribe(subscriber);
            }
        });
        this.events = events;
    }

    public static EventSubject create() {
        return new EventSubject(PublishSubject.create());
    }

    @Override
    public boolean hasObservers() {
        return events.hasObservers();
    }

    @Override
    public void onNext(final Object event) {
        events.onNext(event);
    }

    @Override
    public void onError(final Throwable error) {
        events.onError(error);
    }

    @Override
    public void onCompleted() {
        events.onCompleted();
    }
}
