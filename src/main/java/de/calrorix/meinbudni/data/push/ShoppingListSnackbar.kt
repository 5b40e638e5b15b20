/*
 * Shows a snackbar on the given view whenever the shopping list is updated remotely, while the
 * snackbar is registered. It owns a ShoppingListReceiver that has itself as update listener and a
 * filter for the update action alone. On each update it schedules a sync and formats the editor
 * and time into a message. register and unregister must be called in pairs, because
 * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
 * registered.
 */
package de.calrorix.meinbudni.data.push

import android.content.Context
import android.content.IntentFilter
import android.view.View
import androidx.core.content.ContextCompat
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.ZonedDateTime
import app.deeplink.ViewUtils
import javax.inject.Inject

class ShoppingListSnackbar(
        private val context: Context,
        private val view: View) : ShoppingListReceiver.OnUpdateListener {

    @Inject lateinit var shoppingListManager: ShoppingListManager

    /**
     * No action listener is passed, so invitation callbacks would be dropped; the filter admits
     * only update broadcasts anyway.
     */
    private val receiver: ShoppingListReceiver =
            ShoppingListReceiver(null, this)

    private val intentFilter: IntentFilter =
            IntentFilter().apply {
                // A high priority puts this receiver early in an ordered broadcast, and its
                // abortBroadcast then keeps the broadcast from lower-priority receivers.
                priority = 1000
                addAction(BelreniaFirebaseMessagingService.ACTION_SHOPPING_LIST_UPDATE)
            }


    init {
        // Injection must run before onUpdate reads the lateinit shoppingListManager, or that read
        // throws UninitializedPropertyAccessException.
        BelreniaApplication.appComponent.inject(this)
    }


    override fun onUpdate(updatingPerson: String, updateTime: ZonedDateTime) {
        shoppingListManager.scheduleSync(true)

        val formattedDate = updateTime.format(DATE_FORMAT)
        // Uppercases only the first character: "anna" becomes "Anna" and "a" becomes "A" (the
        // range 1..0 is empty). An empty name gives null.
        val capitalizedPerson = updatingPerson
                .firstOrNull()
                ?.let { it.uppercaseChar() + updatingPerson.substring(1..updatingPerson.lastIndex) }

        context.getString(R.string.shoppinglist_update_snackbar, formattedDate, capitalizedPerson)
                .let { ViewUtils.showSnackbar(view, it, 0, ViewUtils.SnackbarType.NORMAL).show() }
    }


    fun register() {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(context, receiver, intentFilter, null, null, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun unregister() {
        context.unregisterReceiver(receiver)
    }

    companion object {
        /**
         * Two-digit day, month and year, separated by dots.
         */
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yy")
    }
}
