package de.calrorix.meinbudni.util.delegates

import app.analytics.CleverPushAttributes
import app.config.UserSettings
import app.logging2.invokingExceptionHandler
import de.calrorix.meinbudni.data.push.PushManager
import de.calrorix.meinbudni.model.account.remote.CustomerSegment
import de.calrorix.meinbudni.ui.coupon.CouponManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Wipes every cached account value so a later login starts from defaults.
 */
class SettingsResetter(
    private val userSettings: UserSettings,
    private val pushManager: PushManager,
    private val cleverPushTracking: CleverPushAttributes,
    private val couponManager: CouponManager
)
{
    private fun clearUserData() {
        userSettings.setCachedPartnerCardNumber(null)
        userSettings.setAccessToken(null)
        userSettings.setExpastyID(null)
        userSettings.setCustomerSegmentId(CustomerSegment.CustomerSegmentId.NONE)
        userSettings.setCachedVegaCardNumber(null)
        userSettings.setCachedDivalsBid(null)
        userSettings.setCachedDivalsCid(null)
        // -1 marks the coupon list as never fetched, so the next load cannot be skipped as
        // unmodified.
        userSettings.setCouponListLastModified(-1)
        userSettings.setGCTrackingJustActivated("-1")
        userSettings.setProvideDirectMailData(false)
        userSettings.setUseVegaQrCodes(false)
        userSettings.setCachedLoyaltyTransactionList(null)
        userSettings.setLoyaltyTransactionCacheMonthsOld(0)
        userSettings.setMigratedFromLegacyAccount(false)
        userSettings.setMbDeletionRequested(false)
        userSettings.setAccountFlag(false)
        userSettings.setApiUserId(null)
        // Sent after the settings above are cleared so the tracked attributes reflect the
        // logged-out state.
        cleverPushTracking.sendAllAttributes()
        pushManager.unregister(false)
        // Coupon reset runs on IO off the caller's thread; reset() returns before it finishes and
        // failures go to the handler, not the caller.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(invokingExceptionHandler()) {
            couponManager.resetCoupons()
        }
    }

    /**
     * Pushes the current attributes only; no settings are changed here.
     */
    fun stopTracking() {
        cleverPushTracking.sendAllAttributes()
    }

    fun reset() {
        clearUserData()
    }
}
