/*
 * Adapts a Play services Task to an rx.Single by attaching success, failure and cancel listeners
 * when the Single is subscribed. A cancelled task surfaces as an error carrying
 * TaskCanceledException.
 */
package ui.extensions

import com.google.android.gms.tasks.Task
import rx.Single
import rx.SingleEmitter

/**
 * Wraps the task in a rx.Single.
 */
fun <T> Task<T>.toSingle(): Single<T> {
    return Single.fromEmitter { subscriber: SingleEmitter<T> ->
        val emitSuccess = { result: T -> subscriber.onSuccess(result) }
        addOnSuccessListener { result -> emitSuccess(result) }
        addOnFailureListener { exception -> subscriber.onError(exception) }
        addOnCanceledListener { subscriber.onError(TaskCanceledException()) }
    }
}
