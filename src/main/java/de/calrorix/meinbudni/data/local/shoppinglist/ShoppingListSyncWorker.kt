/*
 * Runs a full shopping-list sync through the manager as a background job and maps its outcome to a
 * WorkManager result. SyncWorkerFactory builds the worker with a manager taken from its provider.
 */
package de.calrorix.meinbudni.data.local.shoppinglist

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.di.ChildWorkerFactory
import logging.Logger
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException

/**
 * Worker that is used to sync the local shopping list with the version on the server
 */
class ShoppingListSyncWorker @Inject constructor(
        context: Context,
        params: WorkerParameters,
        private val shoppingListManager: ShoppingListManager
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Logger.info("starting sync worker")

        try {
            shoppingListManager.syncShoppingList().await()
        } catch (e: Throwable) {
            Logger.e(e)
            return when {
                // Checked first, so once the attempt count passes 100 even a retryable error
                // fails. Example: runAttemptCount 101 with an IOException gives failure.
                runAttemptCount > 100 ->
                    Result.failure()
                // Server errors of 500 and up, IO errors and interrupts retry. Anything else, such
                // as HTTP 404, fails.
                e is HttpException && e.code() >= 500 || e is IOException || e is InterruptedException -> {
                    Result.retry()
                }
                else -> Result.failure()
            }
        }

        return Result.success()
    }

    class SyncWorkerFactory @Inject constructor(
            private val shoppingListManagerProvider: Provider<ShoppingListManager>
    ) : ChildWorkerFactory {

        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            val manager = shoppingListManagerProvider.get()
            return ShoppingListSyncWorker(appContext, params, manager)
        }

    }

    companion object
}
