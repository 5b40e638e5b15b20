/*
 * Turns the shopping-list invite and invite-accepted broadcasts into user notifications and passes
 * the intent's extras along with the text.
 */
package de.calrorix.meinbudni.data.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.deeplink.NotificationHelper

class ShoppingListBackgroundBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        // A missing intent or text extra gives an empty notification text, and any other action is
        // ignored.
        val notificationText = intent?.getStringExtra("ShoppingListInvitationNotificationText") ?: ""
        if (action == BelreniaFirebaseMessagingService.Companion.ACTION_SHOPPING_LIST_INVITE) {
            NotificationHelper.showShoppingListInvitationNotification(context, notificationText, intent?.extras)
        } else if (action == BelreniaFirebaseMessagingService.Companion.ACTION_SHOPPING_LIST_INVITE_ACCEPT) {
            NotificationHelper.showInvitationAcceptedNotification(context, intent?.extras, notificationText)
        }
    }
}
