/*
 * Wraps a PublishSubject in a SerializedSubject and exposes only emitting, a check for
 * subscribers, and two read-only views of the stream.
 */
package subjects;

import de.calrorix.meinbudni.model.common.ShoppingListChange;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * Hot stream of shopping list changes: observers get the changes emitted after they subscribed.
 * Emitting is serialized, so changes from the io and main threads don't interleave.
 */
public final class ShoppingListChangeSubject {
    private final SerializedSubject<ShoppingListChange, ShoppingListChange> subject =
            new SerializedSubject<>(PublishSubject.<ShoppingListChange>create());

    /**
     * Private, so instances come only from create().
     */
    private ShoppingListChangeSubject() {
    }

    public static ShoppingListChangeSubject create() {
        return new ShoppingListChangeSubject();
    }

    public void onNext(final ShoppingListChange change) {
        subject.onNext(change);
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

    public Observable<ShoppingListChange> observe() {
        // asObservable hides the subject, so subscribers can't emit into it.
        return subject.asObservable();
    }

    public Observable<ShoppingListChange> onBackpressureBuffer() {
        // Buffers without bound for subscribers slower than the emitter, instead of failing with
        // MissingBackpressureException.
        return subject.onBackpressureBuffer();
    }
}
