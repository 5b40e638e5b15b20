/*
 * Pushes user and loyalty-card attributes to CleverPush as subscription attributes, reading each
 * value from UserSettings. setOptOut must run before anything is sent: it turns sending on,
 * records the opt-out choice, clears the cache of sent values and resends the full set. After
 * that, the send methods push only keys whose value has changed since it was last sent, and while
 * opted out each key is pushed as null. Most card-related values are empty unless the card has a
 * number.
 */
package app.analytics

import android.content.Context
import app.config.CardNumber
import app.config.UserSettings
import app.deeplink.ShopFormatter
import com.cleverpush.CleverPush
import logging.Logger
import java.util.HashMap
import javax.inject.Inject

class CleverPushAttributes @Inject constructor(
    private val context: Context,
    private val userSettings: UserSettings
) {
    /**
     * Starts opted out and disabled, so sendAttributes skips every key until setOptOut runs.
     */
    private var optedOut: Boolean = true
    private var enabled: Boolean = false

    /**
     * Holds the last value pushed for each key while opted in, so that unchanged values can be
     * skipped.
     */
    private val lastSentAttributes = HashMap<String, String>()

    fun setOptOut(optOut: Boolean) {
        Logger.instance.d("Tracking clever push is now " + if (optOut) "OFF" else "ON")
        optedOut = optOut
        enabled = true
        // Clearing the cache forces every attribute to be pushed again. When opting out, this
        // sends nulls for all of them.
        lastSentAttributes.clear()

        sendAllAttributes()
    }

    /**
     * gender is always sent as an empty string.
     */
    fun sendAllAttributes() {
        sendAttributes(
            mapOf(
                "tortenia_member" to getTorteniaMember(),
                "bonus_points_entry_date" to getBonusPointsEntryDate(),
                "bonus_points" to getBonusPoints(),
                "firstname" to getFirstName(),
                "date_of_birth" to getDateOfBirth(),
                "gender" to "",
                "salutation" to getSalutation(),
                "loyalty_card" to getLoyaltyCard(),
                "kundensegment" to getCustomerSegment(),
                "customer_type" to getCustomerType(),
                "login_status" to getLoginStatus(),
                "zip" to getZip(),
                "region" to getRegion(),
                "stammfiliale" to getHomeStoreId()
            )
        )
    }

    fun sendTorteniaAttributes() {
        sendAttributes(mapOf(
            "tortenia_member" to getTorteniaMember()
        ))
    }

    fun sendBonusAttributes() {
        sendAttributes(mapOf(
            "bonus_points" to getBonusPoints(),
            "bonus_points_entry_date" to getBonusPointsEntryDate()
        ))
    }

    fun sendLoyaltyAttributes() {
        sendAttributes(
            mapOf(
                "loyalty_card" to getLoyaltyCard(),
                "zip" to getZip(),
                "region" to getRegion(),
                "stammfiliale" to getHomeStoreId(),
                "login_status" to getLoginStatus()
            )
        )
    }

    private fun sendAttributes(attributes: Map<String, String>) {
        for ((key, value) in attributes) {
            // For example, bonus_points "120" is pushed and cached. A later call with "120" is
            // skipped, while one with "150" is pushed.
            if (lastSentAttributes[key] != value && enabled) {
                CleverPush.getInstance(context).setSubscriptionAttribute(
                    key,
                    if (!optedOut) value else null
                )
                // Nothing is cached while opted out, so each later send pushes the null for every
                // key again.
                if (!optedOut) {
                    lastSentAttributes[key] = value
                }
            }
        }
    }

    private fun getTorteniaMember(): String {
        // Non-Belrenia cards report "n/a", and a Belrenia card without a number reports an empty string.
        return if (userSettings.cardNumber is CardNumber.BelreniaCard)
            userSettings.isTorteNiaMember.toString().takeIf { userSettings.cardNumber.hasNumber() }.orEmpty()
        else
            "n/a"
    }

    private fun getBonusPoints(): String {
        return if (userSettings.cardNumber is CardNumber.BelreniaCard)
            userSettings.bonusPoints.takeIf { userSettings.cardNumber.hasNumber() }.orEmpty()
        else
            ""
    }

    private fun getBonusPointsEntryDate(): String {
        return if (userSettings.cardNumber is CardNumber.BelreniaCard)
            userSettings.bonusPointsEntryDate.takeIf { userSettings.cardNumber.hasNumber() }.orEmpty()
        else
            ""
    }

    private fun getFirstName(): String {
        // First name is sent for any card type that has a number, whereas bonus values also need a
        // Belrenia card.
        return userSettings.firstName.takeIf { userSettings.cardNumber.hasNumber() }.orEmpty()
    }

    private fun getDateOfBirth(): String {
        // The birth date is formatted as yyyy-MM-dd. A null date, a missing number or a
        // non-Belrenia card gives an empty string.
        return if (userSettings.cardNumber is CardNumber.BelreniaCard)
            userSettings.dateOfBirth
                ?.takeIf { userSettings.cardNumber.hasNumber() }
                ?.let { ShopFormatter.formatEpochMillis(it, "yyyy-MM-dd") }.orEmpty()
        else
            ""
    }

    private fun getSalutation(): String {
        return userSettings.salutation
            ?.label
            .takeIf { userSettings.cardNumber.hasNumber() }
            .orEmpty()
    }

    private fun getLoyaltyCard(): String {
        return when (userSettings.cardNumber) {
            is CardNumber.BelreniaCard -> "belrenia-karte"
            is CardNumber.DeutschlandCard -> "DeutschlandCard"
            else -> ""
        }
    }

    private fun getCustomerSegment(): String {
        // The segment is sent as its enum ordinal, not its name, so reordering the enum changes
        // the value that is reported.
        return when (userSettings.cardNumber) {
            is CardNumber.BelreniaCard ->
                userSettings.customerSegment.ordinal.toString()
                    .takeIf { userSettings.cardNumber.hasNumber() }
                    .orEmpty()
            is CardNumber.DeutschlandCard -> "n/a"
            else -> ""
        }
    }

    private fun getCustomerType(): String {
        return userSettings.customerType.takeIf { userSettings.cardNumber.hasNumber() }.orEmpty()
    }

    private fun getLoginStatus(): String {
        // This depends only on whether the card has a number, not on the repository's login state.
        return if (userSettings.cardNumber.hasNumber()) "logged_in" else "logged_out"
    }

    private fun getZip(): String {
        return userSettings.zip.orEmpty()
    }

    private fun getRegion(): String {
        return userSettings.region.orEmpty()
    }

    private fun getHomeStoreId(): String {
        return userSettings.homeStoreId.toString()
    }

    companion object
}
