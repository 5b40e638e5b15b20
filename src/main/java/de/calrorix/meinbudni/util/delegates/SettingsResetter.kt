/*
 * Clears the stored account, card and bonus data in UserSettings and then tears down the services
 * tied to that user. The order in clearUserData is settings first, then CleverPush attributes,
 * push unregistration and finally a background coupon reset. reset() runs that whole sequence,
 * while stopTracking() only resends the attributes and leaves the settings untouched.
 */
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

class SettingsResetter(
    private val userSettings: UserSettings,
    private val pushManager: PushManager,
    private val cleverPushTracking: CleverPushAttributes,
    private val couponManager: CouponManager
)
{
    /**
     * The CleverPush and push calls run after every setting is cleared. The coupon reset is the
     * only asynchronous step, so it may still be running when reset() returns.
     */
    private fun clearUserData() {
        userSettings.setDcToken(null)
        userSettings.setAccessToken(null)
        userSettings.setCustomerId(null)
        userSettings.setCustomerSegmentId(CustomerSegment.CustomerSegmentId.NONE)
        userSettings.setBelreniaCardEmail(null)
        userSettings.setUserFirstName(null)
        userSettings.setCustomerTypeDescription(null)
        // -1 is the stored card number of no card.
        userSettings.setBelreniaCardNumber(-1)
        // The hash is reset to the string "-1", not null.
        userSettings.setSo1Hash("-1")
        userSettings.setUserRegistered(false)
        userSettings.setPartnerCard(false)
        userSettings.setBonusPoints(null)
        userSettings.setAcknowledgedPoints(0)
        userSettings.setCardTypeChecked(false)
        userSettings.setTorteNiaMember(false)
        userSettings.setGuestUser(false)
        userSettings.setBonusPointsEntryDate(null)
        cleverPushTracking.sendAllAttributes()
        pushManager.unregister(false)
        // A fresh IO scope not bound to any lifecycle is created on each call. Errors from
        // resetCoupons go to invokingExceptionHandler and never reach the caller.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch(invokingExceptionHandler()) {
            couponManager.resetCoupons()
        }
    }

    /**
     * Resends the current attributes without clearing any setting or unregistering push.
     */
    fun stopTracking() {
        cleverPushTracking.sendAllAttributes()
    }

    fun reset() {
        clearUserData()
    }
}
