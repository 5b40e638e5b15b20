package app.config

import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import de.calrorix.meinbudni.model.account.remote.CustomerSegment
import de.calrorix.meinbudni.model.budnicard.SalutationItem
import de.calrorix.meinbudni.model.common.Coupon
import de.calrorix.meinbudni.model.common.remote.CustomerType
import de.calrorix.meinbudni.model.shop.remote.BranchType
import de.calrorix.meinbudni.model.shop.remote.Operator

import java.util.UUID

import org.threeten.bp.h_2

class UserPreferences(override val prefs: SharedPreferences) : UserSettings, BelreniaCardSource {

    override var dcToken by StringPreference("DCToken", null)
    override var isUserRegistered by BooleanPref("user_registered", false)
    override var isGuestUser by BooleanPref("guest_user", false)
    override var isPartnerCard by BooleanPref("IS_PARTNER_CARD", false)
    override var isCardTypeChecked by BooleanPref("IS_CARD_TYPE_CHECKED", false)
    override var isTorteNiaMember by BooleanPref("IS_BABY_CLUB_MEMBER", false)
    override var belreniaCardEmail by StringPreference("belrenia_card_email")
    override var userFirstName by StringPreference("user_first_name")
    /**
     * Shop id 101 is used when no shop has been chosen.
     */
    override var userBelreniaShopId by IntPreference("user_belrenia_shop_id", 101)
    override var userBelreniaShopName by StringPreference("user_belrenia_shop_name")
    override var userBelreniaShopAddress by StringPreference("user_belrenia_shop_address")
    override var userBelreniaRegion by StringPreference("user_belrenia_shop_region")
    override var userBelreniaZip by StringPreference("user_belrenia_shop_zip")
    override var userShopType: BranchType by EnumPreference(USER_SHOP_TYPE_KEY, BranchType.NON_SMARAGD)
    override var hasUserShopBelreniaCard by BooleanPref(HAS_USER_SHOP_BELRENIA_CARD_KEY, false)
    /**
     * These keys carry the full prefix inline, while most others in this class are unprefixed;
     * changing a key string drops the value already stored under the old key.
     */
    override var hasUserShopDeutschlandCard by BooleanPref("de.calrorix.meinbudni.HAS_USER_SHOP_DEUTSCHLAND_CARD", false)
    override var hasUserShopScanAndGo: Boolean by BooleanPref("de.calrorix.meinbudni.HAS_USER_SHOP_SCAN_AND_GO", false)
    override var hasUserShopCardScanner: Boolean by BooleanPref("de.calrorix.meinbudni.HAS_USER_SHOP_CARD_SCANNER", false)
    override var jwToken by StringPreference(JW_TOKEN_KEY, "")
    /**
     * The default is the UNKNOWN customer type's value as a string.
     */
    override var customerTypeId by PrefsStringProperty("customer_type_id", CustomerType.Type.UNKNOWN.value.toString())
    override var customerTypeDescription by StringPreference("customer_type_description", "")
    override var customerId by StringPreference("customer_id", "")
    /**
     * "-1" is the value returned when no hash has been stored.
     */
    override var so1Hash by PrefsStringProperty(SO1_HASH_STRING_KEY, "-1")
    override var pushSubscriptionId by StringPreference(PUSH_SUBSCRIBTION_ID_KEY)
    override var isPushDialogShown by BooleanPref(PUSH_DIALOG_SHOWN_KEY, false)
    override var isPushEnabled by BooleanPref(PUSH_ENABLED_KEY, false)
    override var isPushRegisterPending by BooleanPref(PUSH_REGISTERED_PENDING_KEY, false)
    override var isPushUnregisterFailed by BooleanPref(PUSH_UNREGISRATION_FAILED_KEY, false)
    override var isPushFixDone by BooleanPref(IS_PUSH_FIX_DONE_KEY, false)
    override var isAtInternetTrackingEnabled by BooleanPref(AT_INTERNET_TRACKING_ENABLED_KEY, false)
    override var isMetaPixelTrackingEnabled by BooleanPref(META_PIXEL_TRACKING_ENABLED_KEY, false)
    override var isAdjustTrackingEnabled by BooleanPref(ADJUST_TRACKING_ENABLED_KEY, false)
    override var lastStageImageLoadedTimestamp by LongPreference(LAST_STAGE_LOADED_TIMESTAMP, 0L)
    override var isShoppingListSyncRequired by BooleanPref(IS_SHOPPING_LIST_SYNC_REQUIRED_KEY, false)
    /**
     * Defaults to true, so no acknowledgement is pending until something sets it false.
     */
    override var pointsAcknowledged by BooleanPref(POINTS_ACKNOWLEDGED_KEY, true)
    override var acknowledgedPoints by IntPreference(ACKNOWLEDGED_POINTS_KEY, 0)
    override var bonusPointsEntryDate by StringPreference(BONUS_POINTS_ENTRY_DATE_KEY)
    override var bonusPoints by StringPreference(BONUS_POINTS_KEY)
    override var torteNiaTeaserClosed by BooleanPref(BELRENIA_CARD_CLOSED_KEY, false)
    override var showOnboardingIntro by BooleanPref(SHOW_ONBOARDING_INTRO_KEY, true)
    override var showCouponOnboardingIntro by BooleanPref(SHOW_COUPON_ONBOARDING_INTRO_KEY, true)
    override var showScoTooltip by BooleanPref(SHOW_SCO_TOOLTIP_KEY, true)
    override var isCameraPermissionRequestDenied by BooleanPref(CAMERA_PERMISSION_DENIED_KEY, false)
    override var showScoOnboarding by BooleanPref(SHOW_SCO_ONBOARDING_KEY, true)
    override var showScoSurveyDialog by BooleanPref(SHOW_SCO_SURVEY_DIALOG_KEY, true)
    /**
     * -1 means no check-in time has been recorded.
     */
    override var scoCheckedInTimestamp by LongPreference(SCO_CHECKED_IN_TIMESTAMP_KEY, -1L)

    /**
     * The UUID is generated once on first access and stored, so later reads return the same value.
     */
    override val deviceUuid: String
        get() = prefs.getOrPutString(DEVICE_UUID_KEY) {
            generateUuid()
        }

    override fun getDateOfBirth(): Long? =
        when {
            // contains is checked first because getLong cannot tell a stored 0 from a missing key;
            // absence maps to null.
            prefs.contains(DATE_OF_BIRTH_KEY) -> prefs.getLong(DATE_OF_BIRTH_KEY, 0L)
            else -> null
        }

    override fun setDateOfBirth(dateOfBirth: Long?) {
        prefs.edit {
            when (dateOfBirth) {
                // Null removes the key so getDateOfBirth reports null rather than a default.
                null -> remove(DATE_OF_BIRTH_KEY)
                else -> putLong(DATE_OF_BIRTH_KEY, dateOfBirth)
            }
        }
    }

    override fun getCustomerSegment(): CustomerSegment.CustomerSegmentId {
        // A missing key or a name that no longer matches an enum constant both fall back to NONE
        // instead of throwing.
        return prefs.getString(CUSTOMER_SEGMENT_KEY, null)?.let {
            try {
                CustomerSegment.CustomerSegmentId.valueOf(it)
            } catch (_: IllegalArgumentException) {
                CustomerSegment.CustomerSegmentId.NONE
            }
        } ?: CustomerSegment.CustomerSegmentId.NONE
    }

    override fun setCustomerSegment(value: CustomerSegment.CustomerSegmentId) {
        // The enum name is stored, so renaming a constant makes older stored values read back as
        // NONE.
        prefs.edit { putString(CUSTOMER_SEGMENT_KEY, value.name) }
    }


    override fun getBelreniaCardState(): CardNumber {
        return when {
            // Deutschland card is checked first, so when both flags are set the state is a
            // DeutschlandCard and isPartnerCard is ignored.
            hasUserShopDeutschlandCard ->
                CardNumber.DeutschlandCard(belreniaCardNumber = readBelreniaCardNumber())

            hasUserShopBelreniaCard ->
                CardNumber.BelreniaCard(belreniaCardNumber = readBelreniaCardNumber(), isPartnerCard = isPartnerCard)

            else ->
                CardNumber.NoCard
        }
    }

    override fun setBelreniaCardNumber(belreniaCardNumber: Long) {
        writeBelreniaCardNumber(belreniaCardNumber)
    }

    private fun readBelreniaCardNumber(): Long =
        try {
            // getLong throws ClassCastException when the stored value is an Int, so the catch
            // below can migrate it; -1 is returned when no card number is stored.
            prefs.getLong(BELRENIA_CARD_NUMBER_KEY, -1)
        } catch (ex: ClassCastException) {
            // The number may be stored as an Int; read it and store it again as a Long.
            val number = prefs.getInt(BELRENIA_CARD_NUMBER_KEY, -1)
            // The value is rewritten as a Long so later reads take the getLong path and skip this
            // migration.
            prefs.edit { putLong(BELRENIA_CARD_NUMBER_KEY, number.toLong()) }
            number.toLong()
        }

    private fun writeBelreniaCardNumber(belreniaCardNumber: Long) {
        prefs.edit { putLong(BELRENIA_CARD_NUMBER_KEY, belreniaCardNumber) }
    }

    override fun saveCoupon(coupon: Coupon?) {
        prefs.edit {
            // All four keys are removed in one edit so no partial coupon is left behind.
            if (coupon == null) {
                remove(COUPON_ID_KEY)
                remove(COUPON_VALUE_KEY)
                remove(COUPON_EAN_KEY)
                remove(COUPON_UNTIL_KEY)
            } else {
                putInt(COUPON_ID_KEY, coupon.id)
                putString(COUPON_VALUE_KEY, coupon.value)
                putLong(COUPON_EAN_KEY, coupon.eanCode)
                // A null validUntil is written as a null string, which leaves no value under the
                // key, so getCoupon reads it back as null.
                putString(COUPON_UNTIL_KEY, coupon.validUntil?.toString())
            }
        }
    }

    override fun getCoupon(): Coupon? {
        // A missing id reads as 0 and a missing EAN as 0, so these cannot tell a stored zero from
        // an absent value.
        val id = prefs.getInt(COUPON_ID_KEY, 0)
        // The coupon value is the presence marker: without it no coupon is returned, even if id,
        // EAN or date are still stored.
        val value = prefs.getString(COUPON_VALUE_KEY, null) ?: return null
        val eanCode = prefs.getLong(COUPON_EAN_KEY, 0)
        val validUntil = prefs.getString(COUPON_UNTIL_KEY, null)?.let { h_2.a0(it) }

        return Coupon(id, value, validUntil = validUntil, eanCode = eanCode)
    }

    override fun saveOperator(operator: Operator?) {
        prefs.edit {
            if (operator == null) {
                remove(OPERATOR_NAME_KEY)
                remove(OPERATOR_STREET_KEY)
                remove(OPERATOR_CITY_KEY)
                remove(OPERATOR_ZIP_KEY)
            } else {
                putString(OPERATOR_NAME_KEY, operator.name)
                putString(OPERATOR_STREET_KEY, operator.street)
                putString(OPERATOR_CITY_KEY, operator.city)
                putString(OPERATOR_ZIP_KEY, operator.postalCode)
            }
        }
    }

    override fun getOperator(): Operator? {
        // The operator name decides whether an operator exists; street, city and postal code may
        // each be null.
        val operatorName = prefs.getString(OPERATOR_NAME_KEY, null)
        if (operatorName != null) {
            return Operator(
                name = operatorName,
                street = prefs.getString(OPERATOR_STREET_KEY, null),
                city = prefs.getString(OPERATOR_CITY_KEY, null),
                postalCode = prefs.getString(OPERATOR_ZIP_KEY, null),
            )
        } else
            return null
    }

    override fun saveCheckedInShop(shopId: Int, shopName: String?, hasSmaragdCI: Boolean?) {
        prefs.edit {
            // Shop id, name and flag are written in one edit and applied together.
            putInt(SCO_CHECKED_IN_BELRENIA_SHOP_ID, shopId)
            putString(SCO_CHECKED_IN_BELRENIA_SHOP_NAME, shopName)
            // A null flag leaves the previously stored Smaragd value in place instead of resetting
            // it.
            hasSmaragdCI?.let { hasSmaragd -> putBoolean(SCO_CHECKED_IN_BELRENIA_SHOP_HAS_SMARAGD_CI, hasSmaragd) }
        }
    }

    /**
     * -1 means no shop has been checked in.
     */
    override val scoCheckedInBelreniaShopId: Int
        get() = prefs.getInt(SCO_CHECKED_IN_BELRENIA_SHOP_ID, -1)

    override val scoCheckedInBelreniaShopName: String?
        get() = prefs.getString(SCO_CHECKED_IN_BELRENIA_SHOP_NAME, null)

    override val scoCheckedInBelreniaShopHasSmaragdCi: Boolean
        get() = prefs.getBoolean(SCO_CHECKED_IN_BELRENIA_SHOP_HAS_SMARAGD_CI, false)

    override fun saveSalutation(customerSalutation: SalutationItem?) {
        prefs.edit { putJson(SALUTATION_KEY, customerSalutation) }
    }

    /**
     * Malformed JSON yields null instead of an exception, same as a missing key.
     */
    override fun getSalutation(): SalutationItem? {
        val json = prefs.getString(SALUTATION_KEY, null)
        return if (json != null) {
            try {
                val g = Gson()
                g.fromJson(json, SalutationItem::class.java)
            } catch (_: JsonSyntaxException) {
                null
            }
        } else {
            null
        }
    }

    companion object {

        private fun generateUuid(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * Prefix for the keys built from it below; changing it drops the values already stored
         * under those keys.
         */
        private const val PREFIX_KEY = "de.calrorix.meinbudni"

        private const val OPERATOR_NAME_KEY = "OPERATOR_NAME"
        private const val OPERATOR_STREET_KEY = "OPERATOR_STREET"
        private const val OPERATOR_CITY_KEY = "OPERATOR_CITY"
        private const val OPERATOR_ZIP_KEY = "OPERATOR_ZIP"

        private const val JW_TOKEN_KEY = "JWToken"
        private const val SO1_HASH_STRING_KEY = "SO1_HASH_STRING"
        private const val DATE_OF_BIRTH_KEY = "date_of_birth"
        private const val COUPON_ID_KEY = "COUPON_ID"
        private const val COUPON_VALUE_KEY = "COUPON_VALUE"
        private const val COUPON_EAN_KEY = "COUPON_EAN"
        private const val COUPON_UNTIL_KEY = "COUPON_UNTIL"
        private const val SALUTATION_KEY = "SALUTATION"
        private const val PUSH_DIALOG_SHOWN_KEY = "PUSH_DIALOG_SHOWN"
        private const val PUSH_SUBSCRIBTION_ID_KEY = "PUSH_SUBSCRIBTION_ID"
        private const val PUSH_ENABLED_KEY = "PUSH_ENABLED"
        private const val PUSH_REGISTERED_PENDING_KEY = "PUSH_REGISTRATION_PENDING"
        private const val PUSH_UNREGISRATION_FAILED_KEY = "PUSH_UNREGISTRATION_FAILED"
        /**
         * The key includes a suffix, so a flag stored under any other key name is not read here.
         */
        private const val IS_PUSH_FIX_DONE_KEY = "IS_PUSH_FIX_DONE_2"

        private const val BELRENIA_CARD_NUMBER_KEY = "belrenia_card_number"
        private const val USER_SHOP_TYPE_KEY = "$PREFIX_KEY.USER_SHOP_TYPE"
        private const val HAS_USER_SHOP_BELRENIA_CARD_KEY = "$PREFIX_KEY.HAS_USER_SHOP_BELRENIA_CARD"
        private const val AT_INTERNET_TRACKING_ENABLED_KEY = "TRACKING_AT"
        private const val META_PIXEL_TRACKING_ENABLED_KEY = "TRACKING_META"
        private const val ADJUST_TRACKING_ENABLED_KEY = "TRACKING_ADJUST"
        private const val DEVICE_UUID_KEY = "DEVICE_UUID"
        private const val SCO_CHECKED_IN_BELRENIA_SHOP_ID = "SCO_CHECKED_IN_BELRENIA_SHOP_ID"
        private const val SCO_CHECKED_IN_BELRENIA_SHOP_NAME = "SCO_CHECKED_IN_BELRENIA_SHOP_NAME"
        private const val SCO_CHECKED_IN_BELRENIA_SHOP_HAS_SMARAGD_CI = "SCO_CHECKED_IN_BELRENIA_SHOP_HAS_SMARAGD_CI"
        private const val LAST_STAGE_LOADED_TIMESTAMP = "LAST_STAGE_LOADED_TIMESTAMP"
        private const val IS_SHOPPING_LIST_SYNC_REQUIRED_KEY = "IS_SHOPPING_LIST_SYNC_REQUIRED"
        private const val POINTS_ACKNOWLEDGED_KEY = "POINTS_ACKNOWLEDGED"
        private const val ACKNOWLEDGED_POINTS_KEY = "ACKNOWLEDGED_POINTS"
        private const val BONUS_POINTS_ENTRY_DATE_KEY = "bonus_points_entry_date"
        private const val BONUS_POINTS_KEY = "bonus_points"
        private const val BELRENIA_CARD_CLOSED_KEY = "BELRENIA_CARD_CLOSED"
        private const val SHOW_ONBOARDING_INTRO_KEY = "SHOW_ONBOARDING_INTRO"
        private const val SHOW_COUPON_ONBOARDING_INTRO_KEY = "SHOW_COUPON_ONBOARDING_INTRO"
        private const val SHOW_SCO_TOOLTIP_KEY = "SHOW_SCO_TOOLTIP"
        private const val CAMERA_PERMISSION_DENIED_KEY = "CAMERA_PERMISSION_DENIED"
        private const val SHOW_SCO_ONBOARDING_KEY = "SHOW_SCO_ONBOARDING"
        private const val SHOW_SCO_SURVEY_DIALOG_KEY = "SHOW_SCO_SURVEY_DIALOG"
        private const val SCO_CHECKED_IN_TIMESTAMP_KEY = "SCO_CHECKED_IN_TIMESTAMP"
        private const val CUSTOMER_SEGMENT_KEY = "customer_segment"
    }
}
