/*
 * Receives shopping-list push broadcasts and passes each one to the listener callbacks that match
 * its action. Invitation received, accepted and declined go to the optional ActionListener. An
 * update goes to the optional OnUpdateListener, but only after the update's extras have been read
 * and its timestamp parsed, and only after the app-wide shopping-list sync flag has been set. A
 * listener left null silently drops its events.
 */
package de.calrorix.meinbudni.data.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import de.calrorix.meinbudni.BelreniaApplication
import logging.Logger
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.ZonedDateTime

class ShoppingListReceiver @JvmOverloads constructor(
        private val actionListener: ActionListener? = null,
        private val updateListener: OnUpdateListener? = null) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        // This is unconditional and comes before the action is checked, so every broadcast
        // delivered here, including one with an unknown action, is kept from lower-priority
        // receivers of an ordered broadcast.
        abortBroadcast()

        when {
            // Safe calls mean a null intent or action matches no branch and nothing happens.
            intent?.action == BelreniaFirebaseMessagingService.ACTION_SHOPPING_LIST_INVITE -> // incoming invite
                intent.getIntExtra("ShoppingListInvitationID", -1).let {
                    actionListener?.onInvitationReceived(it)
                }

            intent?.action == BelreniaFirebaseMessagingService.ACTION_SHOPPING_LIST_INVITE_ACCEPT ->
                actionListener?.onInvitationAccepted()

            intent?.action == BelreniaFirebaseMessagingService.ACTION_SHOPPING_LIST_INVITE_DECLINE ->
                actionListener?.onInvitationDeclined()

            // list was edited by someone else
            intent?.action == BelreniaFirebaseMessagingService.ACTION_SHOPPING_LIST_UPDATE -> {
                // If the name or the time extra is missing, the method returns before the sync
                // flag is set or any listener is called.
                val updatingPerson = intent.getStringExtra("EXTRA_SHOPPING_LIST_UPDATE_FIRST_NAME") ?: return
                val timeString = intent.getStringExtra("EXTRA_SHOPPING_LIST_UPDATE_TIME") ?: return

                try {
                    // ISO_ZONED_DATE_TIME requires an offset in the string; a local date-time
                    // without one fails here.
                    val instant = ZonedDateTime.parse(timeString, DateTimeFormatter.ISO_ZONED_DATE_TIME)

                    // The flag is set only after parsing succeeds, so a malformed timestamp leaves
                    // no sync request behind.
                    BelreniaApplication
                            .appComponent
                            .userSettings
                            .setShoppingListSyncRequired(true)

                    updateListener?.onUpdate(updatingPerson, instant)
                } catch (f: DateTimeParseException) {
                    // A parse failure is logged and swallowed, so the update is dropped without a
                    // callback.
                    Logger.error(f)
                }
            }
        }
    }


    /**
     * Receives the editor's first name and the parsed edit time of a list change made by someone
     * else.
     */
    interface OnUpdateListener {
        fun onUpdate(updatingPerson: String, updateTime: ZonedDateTime)
    }

    interface ActionListener {
        /**
         * Default empty bodies let an implementer override only the events it cares about.
         */
        fun onInvitationReceived(invitationId: Int) {}
        fun onInvitationDeclined() {}
        fun onInvitationAccepted() {}
    }
}
