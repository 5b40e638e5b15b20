/*
 * Suspends a coroutine until a Play services Task finishes, then returns the Task's result,
 * rethrows its exception, or throws CancellationException if it was cancelled. A Task that has
 * already completed is handled without suspending.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * No token source is passed, so cancelling the coroutine leaves the Task running.
 */
public suspend fun <T> Task<T>.await(): T = awaitImpl(null)

private suspend fun <T> Task<T>.awaitImpl(cancellationTokenSource: CancellationTokenSource?) : T {
    if (isComplete) {
        val e = exception
        // The exception is checked first, then cancellation, then the result.
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                @Suppress("UNCHECKED_CAST")
                result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(CompletionExecutor.INSTANCE, OnCompleteListener {
            val e = it.exception
            if (e == null) {
                // A cancelled Task cancels the waiting coroutine.
                if (it.isCanceled) cont.cancel() else cont.resume(it.result)
            } else {
                cont.resumeWithException(e)
            }
        })

        // Only with a token source does coroutine cancellation also cancel the Task.
        cancellationTokenSource?.let {
            cont.invokeOnCancellation { cancellationTokenSource.cancel() }
        }
    }
}
