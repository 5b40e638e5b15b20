/*
 * Receives push messages for the app and turns them into notifications, stored settings or in-app
 * broadcasts. onMessageReceived drops everything while push is disabled, lets the base listener
 * process the message, then branches on whether a custom_data JSON string is present. Plain
 * messages become a notification directly, while custom_data is parsed in handleCustomData and
 * matched against the PushType suffixes. Shopping-list types are rebroadcast inside the app, and
 * the receiver registered in onCreate and removed in onDestroy turns invite and invite-accepted
 * broadcasts into notifications. Token refreshes are passed on to PushManager.
 */
package de.calrorix.meinbudni.data.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import schedulers.IoScheduler
import com.cleverpush.service.CleverPushFcmListenerService
import com.google.firebase.messaging.RemoteMessage
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import logging.Logger
import mainthread.MainScheduler
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import rx.Observable
import rx.lang.kotlin.subscribeBy
import app.config.UserSettings
import app.analytics.CleverPushAttributes
import app.deeplink.HistoryUtils
import app.deeplink.HttpErrorLogger
import app.deeplink.NotificationHelper

class BelreniaFirebaseMessagingService : CleverPushFcmListenerService() {
    @Inject lateinit var userSettings: UserSettings
    @Inject lateinit var belreniaRepository: BelreniaRepository
    @Inject lateinit var pushManager: PushManager
    @Inject lateinit var cleverPushTracking: CleverPushAttributes
    /**
     * Created together with the service so that onCreate registers and onDestroy unregisters the
     * very same instance; unregistering an instance that was never registered throws.
     */
    private val shoppingListReceiver = ShoppingListBackgroundBroadcastReceiver()

    /**
     * Maps the type string carried in custom_data to a handler branch and to the intent action
     * used for rebroadcasting, which is the fixed action prefix followed by the suffix.
     */
    private enum class PushType(private val actionSuffix: String) {
        BONUS_POINT_CHANGE("bonuschange"),
        BRANCH_RATING_REQUEST("purchaserating"),
        SHOPPING_LIST_INVITE("shoppinglist.invitation"),
        SHOPPING_LIST_INVITE_ACCEPT("shoppinglist.invitation.accept"),
        SHOPPING_LIST_INVITE_DECLINE("shoppinglist.invitation.decline"),
        SHOPPING_LIST_UPDATE("shoppinglist.update"),
        BONUS_MILESTONE("bonusmilestone"),
        TYPE_DEEP_LINK("deeplink.url")
        ;

        val suffix: String get() = actionSuffix

        val intentAction: String
            get() = "de.calrorix.meinbudni.intent.action.$actionSuffix"
    }

    companion object {
        private val TAG: String = BelreniaFirebaseMessagingService::class.java.simpleName
        /**
         * Public so that the receiver and other components match exactly the action strings that
         * handleCustomData broadcasts.
         */
        @JvmField val ACTION_SHOPPING_LIST_INVITE: String = PushType.SHOPPING_LIST_INVITE.intentAction
        @JvmField val ACTION_SHOPPING_LIST_INVITE_ACCEPT: String = PushType.SHOPPING_LIST_INVITE_ACCEPT.intentAction
        @JvmField val ACTION_SHOPPING_LIST_INVITE_DECLINE: String = PushType.SHOPPING_LIST_INVITE_DECLINE.intentAction
        @JvmField val ACTION_SHOPPING_LIST_UPDATE: String = PushType.SHOPPING_LIST_UPDATE.intentAction

        fun cancelNotification(context: Context) {
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.cancel(2)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must run before any message or token callback reads the lateinit fields, which
        // would otherwise throw.
        BelreniaApplication.appComponent.inject(this)
        val filter = IntentFilter()
        filter.addAction(ACTION_SHOPPING_LIST_INVITE)
        filter.addAction(ACTION_SHOPPING_LIST_INVITE_ACCEPT)
        // Only the invite and invite-accepted actions are added, so decline and update broadcasts
        // are not caught by this receiver; RECEIVER_NOT_EXPORTED keeps other apps from delivering
        // these actions to it.
        ContextCompat.registerReceiver(applicationContext, shoppingListReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        applicationContext.unregisterReceiver(shoppingListReceiver)
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Checked before the base listener runs, so while push is disabled neither the base class
        // nor this class handles the message.
        if (!userSettings.isPushEnabled()) return
        super.onMessageReceived((remoteMessage))
        val data: MutableMap<String, String> = remoteMessage.getData()
        // Messages carrying both notification and subscription keys are left to the base listener
        // alone and get no notification from this class.
        if (data["notification"] != null && data["subscription"] != null) return
        val customData = data["custom_data"]
        if (customData.isNullOrEmpty())
        {
            val type = data["type"]
            val url = data["url"]
            // The push.identifier value wins when present; otherwise the send time in epoch
            // milliseconds is formatted as date, time and a numeric offset such as +0100.
            val sentTime = data["push.identifier"] ?: formatSentTime(remoteMessage.sentTime)
            val notification = remoteMessage.notification
            val title = notification?.title
            val body = notification?.body
            // A deeplink.url type opens its url only when the url is non-empty; otherwise the
            // message falls back to a plain notification.
            if ("deeplink.url" == type && !url.isNullOrEmpty())
                NotificationHelper.showDeepLinkNotification(applicationContext, title, body, url, 5, sentTime)
            else
                NotificationHelper.showPushNotification(this, title, body, sentTime)
        }
        else {
            handleCustomData(customData, data)
        }
    }

    private fun formatSentTime(sentTime: Long): String {
        // Builds a new formatter on each call; the offset is rendered in the device's default time
        // zone, and the locale only fixes how digits and symbols are written.
        val instance = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.GERMANY)
        return instance.format(Date(sentTime))
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Logger.logDebug("new fcm token received")
        val hash = userSettings.so1Hash()
        // A hash of "-1" marks a missing user hash, the same value buildConfiguration rejects, so
        // without a real hash the new token is not sent.
        if (userSettings.isPushEnabled() && "-1" != hash) {
            pushManager.registerWithToken(hash, newToken)
        }
    }

    /**
     * Blocks the calling thread on a synchronous Retrofit call; it returns the body of a
     * successful response, logs the HTTP error or I/O failure and returns null otherwise, which
     * suppresses the feedback notification.
     */
    private fun loadShop(id: Int): BelreniaShop? {
        val call = belreniaRepository.getShopCall(id)
        try {
            val response: Response<BelreniaShop> = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
            HttpErrorLogger.logHttpError(TAG, response.raw(), response.errorBody())
        } catch (ex: IOException) {
            Logger.logException(ex)
        }
        return null
    }

    private fun handleCustomData(customData: String, data: MutableMap<String, String>) {
        val pushConfigId = userSettings.pushConfigId()
        // Custom-data pushes are ignored until PushManager.storeRegistration has saved a
        // configuration id.
        if (pushConfigId == null)
            return // push not configured, ignore the message

        try {
            val json = JSONObject(customData)
            // json["type"] throws JSONException when the key is missing, and only a string value
            // can equal a suffix; an unknown type maps to null and does nothing.
            val typeRaw = json["type"]
            val type = PushType.entries.firstOrNull { it.suffix == typeRaw }
            // The text comes from the top-level data map rather than from custom_data, and falls
            // back to an empty string.
            val message = data["body"] ?: ""
            when (type) {
                PushType.BRANCH_RATING_REQUEST -> {
                    // A missing or non-numeric branchId throws JSONException, which the catch
                    // below logs, so no notification is shown.
                    val branchId: Int = json.getInt("branchId")
                    loadShop(branchId)?.let { shop ->
                        NotificationHelper.showBranchFeedbackNotification(applicationContext, message, userSettings.so1Hash(), shop)
                    }
                }
                PushType.BONUS_POINT_CHANGE -> {
                    val title = getString(R.string.push_title_bonus_points)
                    NotificationHelper.showPushNotification(applicationContext, title, message)
                    // The notification is shown first and the points are refreshed afterwards in
                    // the background; the notification text does not depend on that fetch.
                    syncBonusPoints()
                }
                PushType.BONUS_MILESTONE -> {
                    NotificationHelper.showDeepLinkNotification(this, null, message, "https://www.drugstore.example/meine-karte", 6)
                }
                PushType.SHOPPING_LIST_INVITE_ACCEPT -> { // Someone accepted a shopping list invitation
                    val intent = Intent(ACTION_SHOPPING_LIST_INVITE_ACCEPT)
                    intent.setPackage(packageName)
                    intent.putExtra("ShoppingListInvitationNotificationText", message)
                    // setPackage limits delivery to this app, and as an ordered broadcast the
                    // receivers run one at a time in priority order.
                    sendOrderedBroadcast(intent, null)
                }
                PushType.SHOPPING_LIST_INVITE_DECLINE -> { // Someone declined a shopping list invitation
                    val intent = Intent(ACTION_SHOPPING_LIST_INVITE_DECLINE)
                    intent.setPackage(packageName)
                    intent.putExtra("ShoppingListInvitationNotificationText", message)
                    sendOrderedBroadcast(intent, null)
                }
                PushType.SHOPPING_LIST_UPDATE -> { // Someone changed the shopping list
                    // A list updated via a push always sets the "update available" state.
                    userSettings.setShoppingListSyncRequired(true)
                    // The sync flag is already set before these reads, so a payload missing either
                    // field still marks the list for sync even though no broadcast goes out.
                    val firstName = json.getString("updatingPersonFirstname")
                    val time = json.getString("updated")
                    val intent = Intent(ACTION_SHOPPING_LIST_UPDATE)
                    intent.setPackage(packageName)
                    intent.putExtra("EXTRA_SHOPPING_LIST_UPDATE_FIRST_NAME", firstName)
                    intent.putExtra("EXTRA_SHOPPING_LIST_UPDATE_TIME", time)
                    sendOrderedBroadcast(intent, null)
                }
                PushType.SHOPPING_LIST_INVITE -> { // A shopping list invitation
                    // Both fields are read before the intent is built, so a malformed invite sends
                    // nothing.
                    val invitationID = json.getInt("invitationId")
                    val invitingPerson = json.getString("invitingPerson")
                    val intent = Intent(ACTION_SHOPPING_LIST_INVITE)
                    intent.setPackage(packageName)
                    intent.putExtra("ShoppingListInvitationNotificationText", message)
                    intent.putExtra("ShoppingListInvitingPersonFirstName", invitingPerson)
                    intent.putExtra("ShoppingListInvitationID", invitationID)
                    sendOrderedBroadcast(intent, null)
                }
                PushType.TYPE_DEEP_LINK -> {
                }
                null -> {
                }
            }
        } catch (exception: JSONException)
        {
            Logger.logException(exception)
        }
    }

    private fun syncBonusPoints() {
        // Without an active card no network calls are made.
        if (!userSettings.hasActiveCard()) return

        // A null bonusPoints becomes an empty string, which storePoints saves unchanged.
        val points: Observable<Any> = belreniaRepository.fetchUserProfile()
            .map<Any> { bp -> bp.bonusPoints ?: "" }.toObservable()
        val dateLoad: Observable<String> = belreniaRepository.fetchBearerAccount(userSettings.accessToken)
            .map { c -> HistoryUtils.latestHistoryDate(c.items) }.toObservable()
        // zip pairs the latest history date with the points and emits only when both sources
        // succeed; an error in either goes to logPointsError and nothing is stored.
        Observable.zip<String, Any, Pair<String, Any>>(dateLoad, points) { a, b -> a to b }
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.main())
            .subscribeBy({ result -> storePoints(result) }, { ex -> logPointsError(ex) })
    }

    /**
     * Runs on the main thread; the tracking attributes are sent only after both the date and the
     * points have been stored.
     */
    private fun storePoints(result: Pair<String, Any>) {
        val (paidDate, paidPoints) = result
        userSettings.setBonusPointsEntryDate(paidDate)
        userSettings.setBonusPoints(paidPoints.toString())
        cleverPushTracking.sendBonusAttributes()
    }

    private fun logPointsError(ex: Throwable) {
        Logger.logError(ex, "Unable to update points")
    }
}
