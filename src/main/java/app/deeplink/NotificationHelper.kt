/*
 * Builds and posts the app's local notifications for branch feedback, deep links, generic pushes
 * and shopping list invitation events. Each show method builds an Intent to an activity, wraps it
 * in an immutable PendingIntent, adds title, text and big-text style to the shared builder from
 * createBaseBuilder, and posts it through NotificationManager. Every builder uses the channel id
 * from notification_channel_all_id, so on Android O and later createNotificationChannel has to run
 * before anything is posted. Pushes and invitations go through postNotification with a tag, so
 * several of them can show at once under one id.
 */
package app.deeplink

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.ui.main.MainActivity
import de.calrorix.meinbudni.ui.rating.BranchFeedbackActivity
import de.calrorix.meinbudni.ui.shoppinglist.sharing.ShoppingListShareActivity
import de.calrorix.meinbudni.ui.start.StartActivity

/**
 * Notification ids must stay distinct; most are also the PendingIntent request code, so a clash
 * would replace another notification's tap intent.
 */
object NotificationHelper {

    /**
     * Ids 1 to 5 are each used once here; the deep link id is only a default, and callers can pass
     * another.
     */
    const val NOTIFICATION_ID_SHOPPINGLIST_INVITATION = 3
    const val NOTIFICATION_ID_INVITATION_ACCEPTED = 4
    const val NOTIFICATION_ID_BRANCH_FEEDBACK = 2
    const val NOTIFICATION_ID_DEEPLINK = 5
    const val NOTIFICATION_ID_PUSH = 1

    @JvmStatic
    fun cancelNotification(context: Context, notificationId: Int) {
        val nm =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The argument becomes the tag and the id is fixed at 3, the invitation id. For example,
        // 42 cancels the notification tagged "42" that showShoppingListInvitationNotification
        // posted for invitation 42.
        nm.cancel(notificationId.toString(), 3)
    }

    @JvmStatic
    fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26. On older versions the channel id given to the builder
        // is not used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val id = context.getString(R.string.notification_channel_all_id)
        val channelName = context.getString(R.string.notification_channel_all_name)
        // Registering an id that already exists does not reset the importance the user chose, so
        // this can be called repeatedly.
        val ch = NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(ch)
    }

    /**
     * Shared defaults for every notification: the single channel, sound and lights, the app icon,
     * the cobalt accent, and auto-cancel, so a tap dismisses the notification.
     */
    private fun createBaseBuilder(context: Context) =
        NotificationCompat.Builder(
            context,
            context.getString(R.string.notification_channel_all_id)
        )
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_LIGHTS)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(context, R.color.cobalt))

    @JvmStatic
    fun showBranchFeedbackNotification(
        context: Context,
        message: String,
        cardId: String,
        belreniaShop: BelreniaShop,
    ) {
        val intentToAnyLocation =
            BranchFeedbackActivity.createIntent(
                context,
                cardId,
                belreniaShop
            )
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK drops
        // the existing task, so the feedback screen opens alone.
        intentToAnyLocation.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // With request code 0 and UPDATE_CURRENT, each new feedback notification updates the
        // extras of the same pending intent instead of creating a second one.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intentToAnyLocation,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = createBaseBuilder(context)
            .apply {
                setContentTitle(context.getString(R.string.notification_branch_feedback))
                setContentText(message)
                setContentIntent(pendingIntent)
                setStyle(NotificationCompat.BigTextStyle().bigText(message))
                // The rate action reuses the content intent, so tapping the body or the button
                // opens the same screen.
                addAction(0, context.getString(R.string.notification_action_rate), pendingIntent)
            }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Because the id is fixed, a newer feedback notification replaces one that is still
        // showing.
        notificationManager.notify(NOTIFICATION_ID_BRANCH_FEEDBACK, builder.build())
    }

    @JvmStatic
    fun showDeepLinkNotification(
        context: Context,
        title: String?,
        message: String?,
        uri: String,
        notificationId: Int = NOTIFICATION_ID_DEEPLINK,
        pushIdentifier: String? = null,
    ) {
        // Routed through StartActivity as ACTION_VIEW with the uri as data. The push identifier
        // extra may be null.
        val intent = Intent(context, StartActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = Intent.ACTION_VIEW
            data = uri.toUri()
            putExtra("push.identifier", pushIdentifier)
            addCategory(Intent.CATEGORY_APP_BROWSER)
            addCategory(Intent.CATEGORY_DEFAULT)
        }

        // The request code is the notification id, so deep links with distinct ids keep separate
        // pending intents. CANCEL_CURRENT discards an earlier intent for the same id, so the new
        // uri is used.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = createBaseBuilder(context)
            .apply {
                // A null title falls back to the belrenia string. A null message shows as empty
                // text, but the ticker and big text receive null.
                setContentTitle(title ?: context.getString(R.string.belrenia))
                setContentText(message ?: "")
                setTicker(message)
                setContentIntent(pendingIntent)
                setStyle(NotificationCompat.BigTextStyle().bigText(message))
            }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, builder.build())
    }

    @JvmStatic
    fun showPushNotification(
        context: Context,
        title: String?,
        message: String?,
        pushIdentifier: String? = null,
    ) {
        // Unlike the deep link, no action or data is set; StartActivity only receives the push
        // identifier, when one is given.
        val intent = Intent(context, StartActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            pushIdentifier?.let {
                putExtra("push.identifier", it)
            }
        }

        // The request code is the message hash, so pushes with different text get separate pending
        // intents. Identical text, such as two null messages that both hash the empty string,
        // shares one intent, and the later push cancels the earlier.
        val pendingIntent = PendingIntent.getActivity(
            context,
            (message ?: "").hashCode(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val msg = message ?: ""
        // Posted under id 1 with the message hash as tag, so pushes with different text stack
        // while a repeated text replaces the one already shown.
        postNotification(
            context,
            NOTIFICATION_ID_PUSH,
            msg.hashCode().toString(),
            title,
            msg,
            pendingIntent
        )
    }

    /**
     * The tag and id together identify a notification, so posts that share an id but differ in tag
     * appear side by side. A null title falls back to app_name here, not to the belrenia string
     * used for deep links.
     */
    private fun postNotification(
        context: Context,
        notificationId: Int,
        notificationTag: String,
        title: String?,
        text: String?,
        contentIntent: PendingIntent,
    ) {
        val builder = createBaseBuilder(context)
            .apply {
                setContentTitle(title ?: context.getString(R.string.app_name))
                setContentText(text)
                setTicker(text)
                setContentIntent(contentIntent)
                setStyle(NotificationCompat.BigTextStyle().bigText(text))
            }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationTag, notificationId, builder.build())
    }

    @JvmStatic
    fun showInvitationAcceptedNotification(context: Context, extras: Bundle?, message: String) {
        val intentToShoppingListDetail = Intent(context, ShoppingListShareActivity::class.java)
        intentToShoppingListDetail.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Extras are copied only when the bundle is present and non-empty; a null or empty bundle
        // opens the share screen without extras.
        if (extras != null && !extras.isEmpty) {
            intentToShoppingListDetail.putExtras(extras)
        }
        // The request code is fixed and the notify id below is the same, so a new acceptance
        // replaces both the earlier pending intent and its notification.
        val stackBuilder = PendingIntent.getActivity(
            context,
            NOTIFICATION_ID_INVITATION_ACCEPTED,
            intentToShoppingListDetail,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = createBaseBuilder(context)
            .setContentTitle(context.getString(R.string.invite_accepted_notification_title))
            .setContentText(message)
            .setTicker(message)
            .setContentIntent(stackBuilder)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
            )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(
            NOTIFICATION_ID_INVITATION_ACCEPTED,
            builder.build()
        )
    }

    @JvmStatic
    fun showShoppingListInvitationNotification(
        context: Context,
        notificationText: String,
        extras: Bundle?,
    ) {
        // The tag is the ShoppingListInvitationID extra as text, for example 17 gives "17". A
        // missing key gives "0", because getInt defaults to 0, and a null bundle gives an empty
        // tag.
        val notificationTag = extras?.getInt("ShoppingListInvitationID")?.toString() ?: ""

        val intentToShoppingListDetail = Intent(context, MainActivity::class.java)
        intentToShoppingListDetail.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (extras != null && !extras.isEmpty) {
            intentToShoppingListDetail.putExtras(extras)
        }
        // The request code is the tag's hash, so each invitation keeps its own pending intent, and
        // CANCEL_CURRENT only replaces the intent of the same invitation.
        val stackBuilder = PendingIntent.getActivity(
            context,
            notificationTag.hashCode(),
            intentToShoppingListDetail,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val title = context.getString(R.string.invite_notification_title)
        // Posted under id 3 with the invitation tag, the pair that cancelNotification targets when
        // given the same invitation id.
        postNotification(
            context,
            NOTIFICATION_ID_SHOPPINGLIST_INVITATION,
            notificationTag,
            title,
            notificationText,
            stackBuilder
        )
    }
}
