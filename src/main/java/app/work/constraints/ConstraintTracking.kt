/*
 * Extension functions that complete a worker's SettableFuture with a WorkManager result: the
 * network check sets failure and the storage check sets retry. Each returns whether the future
 * accepted the value; only the first set succeeds.
 */
package app.work.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

internal val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal fun SettableFuture<ListenableWorker.Result>.isNetworkConstrained(): Boolean = matchesNetworkConstraint()

internal fun SettableFuture<ListenableWorker.Result>.isStorageConstrained(): Boolean = matchesStorageConstraint()

// Completes the future with a worker result; returns whether the value was set.
internal fun SettableFuture<ListenableWorker.Result>.matchesNetworkConstraint() = this.set(ListenableWorker.Result.failure())

/**
 * A retry result lets WorkManager run the work again under its backoff policy.
 */
internal fun SettableFuture<ListenableWorker.Result>.matchesStorageConstraint() = this.set(ListenableWorker.Result.retry())
