/*
 * Suspends a coroutine until an RxJava Single emits, resuming with its value or throwing its
 * error.
 */
package ui.extensions

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Single
import rx.SingleSubscriber
import rx.Subscription

suspend fun <T : Any> awaitObservable(observable: Single<out T>): T =
    suspendCancellableCoroutine { continuation ->

        val sub = observable
            .subscribe(
                object : SingleSubscriber<T>() {
                    override fun onSuccess(item: T) {
                        continuation.resume(item)
                    }

                    override fun onError(error: Throwable) {
                        continuation.resumeWithException(error)
                    }
                }
            )

        // If the coroutine is cancelled first, the Single subscription is unsubscribed so no late
        // result reaches the continuation.
        continuation.cancelOnCancellation(sub)
    }

fun CancellableContinuation<*>.cancelOnCancellation(sub: Subscription) =
    invokeOnCancellation { unsubscribeOnCancel(sub, it) }

/**
 * The cancellation cause is ignored; only the subscription is released.
 */
private fun unsubscribeOnCancel(sub: Subscription, it: Throwable?) {
    sub.unsubscribe()
}
