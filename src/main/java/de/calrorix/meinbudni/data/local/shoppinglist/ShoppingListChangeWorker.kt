/*
 * Runs one queued add or update of a shopping-list entry against the server repository and, on
 * success, asks the manager to schedule a sync. Callers build the input Data with
 * buildFreeTextInputData or buildProductInputData. doWork reads those keys back to rebuild either
 * a free-text or a product entry. ChangeWorkerFactory creates the worker with a repository and
 * manager taken from their providers. Bad input fails without retry, while server errors of 500
 * and up, IO errors and interrupts ask WorkManager to retry.
 */
package de.calrorix.meinbudni.data.local.shoppinglist

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.di.ChildWorkerFactory
import logging.Logger
import de.calrorix.meinbudni.data.remote.ShoppingListRepository
import de.calrorix.meinbudni.model.shoppinglist.FreeTextPayLoad
import de.calrorix.meinbudni.model.shoppinglist.ProductPayLoad
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListEntry
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListFreeTextEntry
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListProductEntry
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import org.threeten.bp.ZonedDateTime
import retrofit2.HttpException

/**
 * Worker that is used to change an entry in the shopping list
 */
class ShoppingListChangeWorker @Inject constructor(
    context: Context,
    params: WorkerParameters,
    private val syncedShoppingListRepository: ShoppingListRepository,
    private val shoppingListManager: ShoppingListManager
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing action reads as -1, which matches neither action constant and so ends in
        // failure below.
        val actionText = inputData.getInt(EXTRA_ACTION, -1)
        val isFreeText = inputData.getBoolean(EXTRA_IS_FREETEXT, false)
        val count = inputData.getInt(EXTRA_COUNT, 0)
        // The date was stored with ZonedDateTime.toString() and is parsed back. A missing key
        // gives a null checked date, and parse throws on a malformed string.
        val checkedDate = inputData.getString(EXTRA_CHECKED_DATE)?.let { dateString ->
            ZonedDateTime.parse(dateString)
        }

        // Each branch either yields an entry or returns failure at once. A free-text entry needs
        // its text key, and a product entry needs an id other than -1.
        val entry: ShoppingListEntry<*> =
            if (isFreeText) {
                val text = inputData.getString(EXTRA_FREETEXT_TEXT)

                if (text !== null) {
                    val payload = FreeTextPayLoad(text, count, checkedDate)
                    ShoppingListFreeTextEntry(payload)
                } else {
                    Logger.e(WorkerException("FreeText entry without text"))
                    return Result.failure()
                }
            } else {
                // -1 marks a missing id, matching the default used by buildFreeTextInputData.
                val productId = inputData.getLong(EXTRA_PRODUCT_ID, -1L)

                if (productId != -1L) {
                    val payload = ProductPayLoad(productId, count, checkedDate)
                    ShoppingListProductEntry(payload)
                } else {
                    Logger.e(WorkerException("Product entry without id"))
                    return Result.failure()
                }
            }

        // The request is only obtained here. The worker waits for it, and sees its error, at await
        // below.
        val action = when (actionText) {
            ACTION_ADD -> syncedShoppingListRepository.addItem(entry)
            ACTION_UPDATE -> syncedShoppingListRepository.updateItem(entry)
            else -> null
        }

        if (action == null) {
            Logger.e(WorkerException(String.format("Invalid action:'%s'", actionText)))
            return Result.failure()
        }
        try {
            action.await()
        } catch (e: Throwable) {
            Logger.e(e)
            return when {
                // && binds tighter than ||, so the 500 check applies only to HttpException.
                // Example: HTTP 503 or a timeout IOException retries, while HTTP 404 or any other
                // error fails for good.
                e is HttpException && e.code() >= 500 || e is IOException || e is InterruptedException -> {
                    Result.retry()
                }
                else -> Result.failure()
            }
        }

        // Reached only after the change succeeded. false is passed straight to scheduleSync.
        shoppingListManager.scheduleSync(false)

        return Result.success()
    }

    /**
     * Wraps input errors so they are logged as exceptions with a message.
     */
    class WorkerException(msg: String) : RuntimeException(msg)

    class ChangeWorkerFactory @Inject constructor(
        private val shoppingListManagerProvider: Provider<ShoppingListManager>,
        private val shoppingListRepositoryProvider: Provider<ShoppingListRepository>
    ) : ChildWorkerFactory {

        /**
         * Both providers are resolved for each worker created, so each run gets whatever instances
         * the graph supplies at that moment.
         */
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            val repository = shoppingListRepositoryProvider.get()
            val manager = shoppingListManagerProvider.get()
            return ShoppingListChangeWorker(appContext, params, repository, manager)
        }

    }

    companion object {

        private const val ACTION_ADD = 0

        private const val ACTION_UPDATE = 1

        private const val EXTRA_ACTION = "de.calrorix.meinbudni.EXTRA_ACTION"

        private const val EXTRA_COUNT = "de.calrorix.meinbudni.EXTRA_COUNT"

        private const val EXTRA_CHECKED_DATE = "de.calrorix.meinbudni.EXTRA_CHECKED_DATE"

        private const val EXTRA_IS_FREETEXT = "de.calrorix.meinbudni.EXTRA_IS_FREETEXT"

        private const val EXTRA_PRODUCT_ID = "de.calrorix.meinbudni.EXTRA_PRODUCT_ID"

        private const val EXTRA_FREETEXT_TEXT = "de.calrorix.meinbudni.EXTRA_FREETEXT_TEXT"

        /**
         * -1 is passed as the product id. Because freeText is non-null, buildInputData writes the
         * text instead, and the id is never stored.
         */
        fun buildFreeTextInputData(
            action: Int,
            freeText: String,
            count: Int,
            checkedDate: ZonedDateTime?
        ): Data =
            buildInputData(action, -1, freeText, count, checkedDate)

        /**
         * Passing null text makes buildInputData write the id and mark the entry as not free text.
         */
        fun buildProductInputData(
            action: Int,
            productId: Long,
            count: Int,
            checkedDate: ZonedDateTime?
        ): Data =
            buildInputData(action, productId, null, count, checkedDate)

        /**
         * Exactly one of text or product id is written, chosen by whether freeText is null. This
         * matches the branch doWork takes from EXTRA_IS_FREETEXT.
         */
        private fun buildInputData(
            action: Int,
            productId: Long,
            freeText: String?,
            count: Int,
            checkedDate: ZonedDateTime?
        ): Data {
            val isFreeText = freeText != null

            val input = Data.Builder()
            input.putInt(EXTRA_ACTION, action)
            input.putBoolean(EXTRA_IS_FREETEXT, isFreeText)
            input.putInt(EXTRA_COUNT, count)
            // Only a non-null date is written, so doWork reads null back for an absent one.
            if (checkedDate !== null) {
                input.putString(EXTRA_CHECKED_DATE, checkedDate.toString())
            }

            if (freeText !== null) {
                input.putString(EXTRA_FREETEXT_TEXT, freeText)
            } else {
                input.putLong(EXTRA_PRODUCT_ID, productId)
            }
            return input.build()
        }

        /**
         * Example: the text Milk gives shopping.list.change.text.Milk, so the same text always
         * yields the same tag.
         */
        fun freeTextTag(text: String): String {
            return "shopping.list.change.text.$text"
        }

        /**
         * Example: product 42 gives shopping.list.change.product.42.
         */
        fun productTag(productId: Long): String {
            return "shopping.list.change.product.$productId"
        }
    }
}
