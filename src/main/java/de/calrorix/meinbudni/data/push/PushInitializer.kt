/*
 * Passes the injected context to NotificationHelper; it keeps no state, so initialize can be
 * called any number of times.
 */
package de.calrorix.meinbudni.data.push

import android.content.Context
import app.deeplink.NotificationHelper
import javax.inject.Inject

/**
 * Sets up what push messages need once notifications are allowed: the channel they are posted
 * to. Creating an existing channel again changes nothing, so this may run on every grant.
 */
class PushInitializer @Inject constructor(private val context: Context) {

    fun initialize() {
        NotificationHelper.createNotificationChannel(context)
    }
}
