/*
 * Stores the app's per-user settings, tokens, shop selection, card data and coupon in the one
 * SharedPreferences instance passed in at construction. Most values are single keys held by
 * private delegated properties, each given its key and the value used when the key is absent.
 * Beside each property is a public get/set pair that only reads or assigns it, so how a value is
 * stored is decided by the delegate class. Composite values (coupon, operator, checked-in shop,
 * salutation) span several keys or a JSON string and are written inside a single edit block. Their
 * getters rebuild the object, or return null when the key that marks presence is absent. The
 * string constants in the companion object are the names values are stored under on the device.
 */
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

import org.threeten.bp.LocalDateTime

/**
 * Apart from prefs and the delegate objects it holds no state, so two instances over the same
 * SharedPreferences report the same values for every key this class reads directly through prefs.
 */
class UserPreferences(private val prefs: SharedPreferences) : UserSettings, BelreniaCardSource {

    /**
     * Returns the same instance the direct accessors below use, so a write made through it under
     * any of these keys changes what those getters report.
     */
    override fun getPreferences(): SharedPreferences = prefs


    /**
     * The default is explicitly null, so an unset token reads as null, unlike JWToken further
     * down, whose default is an empty string.
     */
    private var dcTokenPref: String? by StringPreference("DCToken", null)
    override fun getDcToken(): String? = dcTokenPref
    override fun setDcToken(value: String?) { dcTokenPref = value }
    /**
     * Each delegated property pairs a stored key with the value returned while that key is absent;
     * the get/set pair after it forwards to the property and adds no checks.
     */
    private var isUserRegisteredPref: Boolean by BooleanPref("user_registered", false)
    override fun isUserRegistered(): Boolean = isUserRegisteredPref
    override fun setUserRegistered(value: Boolean) { isUserRegisteredPref = value }
    private var isGuestUserPref: Boolean by BooleanPref("guest_user", false)
    override fun isGuestUser(): Boolean = isGuestUserPref
    override fun setGuestUser(value: Boolean) { isGuestUserPref = value }
    private var isPartnerCardPref: Boolean by BooleanPref("IS_PARTNER_CARD", false)
    override fun isPartnerCard(): Boolean = isPartnerCardPref
    override fun setPartnerCard(value: Boolean) { isPartnerCardPref = value }
    private var isCardTypeCheckedPref: Boolean by BooleanPref("IS_CARD_TYPE_CHECKED", false)
    override fun isCardTypeChecked(): Boolean = isCardTypeCheckedPref
    override fun setCardTypeChecked(value: Boolean) { isCardTypeCheckedPref = value }
    /**
     * The stored key string does not follow the property name; keep the string as it is, since a
     * new string would leave values already saved under the old one unread.
     */
    private var isTorteNiaMemberPref: Boolean by BooleanPref("IS_BABY_CLUB_MEMBER", false)
    override fun isTorteNiaMember(): Boolean = isTorteNiaMemberPref
    override fun setTorteNiaMember(value: Boolean) { isTorteNiaMemberPref = value }
    /**
     * Only the key is passed, so the value read while unset comes from StringPreference's own
     * default parameter.
     */
    private var belreniaCardEmailPref: String? by StringPreference("belrenia_card_email")
    override fun getBelreniaCardEmail(): String? = belreniaCardEmailPref
    override fun setBelreniaCardEmail(value: String?) { belreniaCardEmailPref = value }
    private var userFirstNamePref: String? by StringPreference("user_first_name")
    override fun getUserFirstName(): String? = userFirstNamePref
    override fun setUserFirstName(value: String?) { userFirstNamePref = value }
    /**
     * Reads 101 while no shop id has been stored, so through this getter an unset id and a stored
     * 101 look the same.
     */
    private var userBelreniaShopIdPref: Int by IntPreference("user_belrenia_shop_id", 101)
    override fun getUserBelreniaShopId(): Int = userBelreniaShopIdPref
    override fun setUserBelreniaShopId(value: Int) { userBelreniaShopIdPref = value }
    private var userBelreniaShopNamePref: String? by StringPreference("user_belrenia_shop_name")
    override fun getUserBelreniaShopName(): String? = userBelreniaShopNamePref
    override fun setUserBelreniaShopName(value: String?) { userBelreniaShopNamePref = value }
    private var userBelreniaShopAddressPref: String? by StringPreference("user_belrenia_shop_address")
    override fun getUserBelreniaShopAddress(): String? = userBelreniaShopAddressPref
    override fun setUserBelreniaShopAddress(value: String?) { userBelreniaShopAddressPref = value }
    private var userBelreniaRegionPref: String? by StringPreference("user_belrenia_shop_region")
    override fun getUserBelreniaRegion(): String? = userBelreniaRegionPref
    override fun setUserBelreniaRegion(value: String?) { userBelreniaRegionPref = value }
    private var userBelreniaZipPref: String? by StringPreference("user_belrenia_shop_zip")
    override fun getUserBelreniaZip(): String? = userBelreniaZipPref
    override fun setUserBelreniaZip(value: String?) { userBelreniaZipPref = value }
    /**
     * The enum is kept under a prefixed key, with NON_SMARAGD returned while the key is absent;
     * how an unrecognised stored name is handled is up to EnumPreference.
     */
    private var userShopTypePref: BranchType by EnumPreference(USER_SHOP_TYPE_KEY, BranchType.NON_SMARAGD)
    override fun getUserShopType(): BranchType = userShopTypePref
    override fun setUserShopType(value: BranchType) { userShopTypePref = value }
    /**
     * Read by getBelreniaCardState to pick the card variant, where it is checked before the
     * Deutschland flag below.
     */
    private var hasUserShopBelreniaCardPref: Boolean by BooleanPref(HAS_USER_SHOP_BELRENIA_CARD_KEY, false)
    override fun getHasUserShopBelreniaCard(): Boolean = hasUserShopBelreniaCardPref
    override fun setHasUserShopBelreniaCard(value: Boolean) { hasUserShopBelreniaCardPref = value }
    /**
     * This literal key equals PREFIX_KEY plus a suffix, written out in full instead of built from
     * the constant, so a new PREFIX_KEY value would not move this key or the two after it.
     */
    private var hasUserShopDeutschlandCardPref: Boolean by BooleanPref("de.calrorix.meinbudni.HAS_USER_SHOP_DEUTSCHLAND_CARD", false)
    override fun getHasUserShopDeutschlandCard(): Boolean = hasUserShopDeutschlandCardPref
    override fun setHasUserShopDeutschlandCard(value: Boolean) { hasUserShopDeutschlandCardPref = value }
    private var hasUserShopScanAndGoPref: Boolean by BooleanPref("de.calrorix.meinbudni.HAS_USER_SHOP_SCAN_AND_GO", false)
    override fun getHasUserShopScanAndGo(): Boolean = hasUserShopScanAndGoPref
    override fun setHasUserShopScanAndGo(value: Boolean) { hasUserShopScanAndGoPref = value }
    private var hasUserShopCardScannerPref: Boolean by BooleanPref("de.calrorix.meinbudni.HAS_USER_SHOP_CARD_SCANNER", false)
    override fun getHasUserShopCardScanner(): Boolean = hasUserShopCardScannerPref
    override fun setHasUserShopCardScanner(value: Boolean) { hasUserShopCardScannerPref = value }
    /**
     * While unset this reads as an empty string rather than null, so an absent token shows up as
     * "" to callers.
     */
    private var jwTokenPref: String? by StringPreference(JW_TOKEN_KEY, "")
    override fun getJwToken(): String? = jwTokenPref
    override fun setJwToken(value: String?) { jwTokenPref = value }
    /**
     * A non-null delegate whose default is the text form of CustomerType.Type.UNKNOWN's value, so
     * an unset id yields that text and never null.
     */
    private var customerTypeIdPref: String by PrefsStringProperty("customer_type_id", CustomerType.Type.UNKNOWN.value.toString())
    override fun getCustomerTypeId(): String = customerTypeIdPref
    override fun setCustomerTypeId(value: String) { customerTypeIdPref = value }
    private var customerTypeDescriptionPref: String? by StringPreference("customer_type_description", "")
    override fun getCustomerTypeDescription(): String? = customerTypeDescriptionPref
    override fun setCustomerTypeDescription(value: String?) { customerTypeDescriptionPref = value }
    private var customerIdPref: String? by StringPreference("customer_id", "")
    override fun getCustomerId(): String? = customerIdPref
    override fun setCustomerId(value: String?) { customerIdPref = value }
    /**
     * Non-null, with the literal "-1" returned while nothing is stored.
     */
    private var so1HashPref: String by PrefsStringProperty(SO1_HASH_STRING_KEY, "-1")
    override fun getSo1Hash(): String = so1HashPref
    override fun setSo1Hash(value: String) { so1HashPref = value }
    private var pushSubscriptionIdPref: String? by StringPreference(PUSH_SUBSCRIBTION_ID_KEY)
    override fun getPushSubscriptionId(): String? = pushSubscriptionIdPref
    override fun setPushSubscriptionId(value: String?) { pushSubscriptionIdPref = value }
    private var isPushDialogShownPref: Boolean by BooleanPref(PUSH_DIALOG_SHOWN_KEY, false)
    override fun isPushDialogShown(): Boolean = isPushDialogShownPref
    override fun setPushDialogShown(value: Boolean) { isPushDialogShownPref = value }
    private var isPushEnabledPref: Boolean by BooleanPref(PUSH_ENABLED_KEY, false)
    override fun isPushEnabled(): Boolean = isPushEnabledPref
    override fun setPushEnabled(value: Boolean) { isPushEnabledPref = value }
    private var isPushRegisterPendingPref: Boolean by BooleanPref(PUSH_REGISTERED_PENDING_KEY, false)
    override fun isPushRegisterPending(): Boolean = isPushRegisterPendingPref
    override fun setPushRegisterPending(value: Boolean) { isPushRegisterPendingPref = value }
    private var isPushUnregisterFailedPref: Boolean by BooleanPref(PUSH_UNREGISRATION_FAILED_KEY, false)
    override fun isPushUnregisterFailed(): Boolean = isPushUnregisterFailedPref
    override fun setPushUnregisterFailed(value: Boolean) { isPushUnregisterFailedPref = value }
    private var isPushFixDonePref: Boolean by BooleanPref(IS_PUSH_FIX_DONE_KEY, false)
    override fun isPushFixDone(): Boolean = isPushFixDonePref
    override fun setPushFixDone(value: Boolean) { isPushFixDonePref = value }
    /**
     * All three tracking flags default to false, so each reads off until it has been set to true.
     */
    private var isAtInternetTrackingEnabledPref: Boolean by BooleanPref(AT_INTERNET_TRACKING_ENABLED_KEY, false)
    override fun isAtInternetTrackingEnabled(): Boolean = isAtInternetTrackingEnabledPref
    override fun setAtInternetTrackingEnabled(value: Boolean) { isAtInternetTrackingEnabledPref = value }
    private var isMetaPixelTrackingEnabledPref: Boolean by BooleanPref(META_PIXEL_TRACKING_ENABLED_KEY, false)
    override fun isMetaPixelTrackingEnabled(): Boolean = isMetaPixelTrackingEnabledPref
    override fun setMetaPixelTrackingEnabled(value: Boolean) { isMetaPixelTrackingEnabledPref = value }
    private var isAdjustTrackingEnabledPref: Boolean by BooleanPref(ADJUST_TRACKING_ENABLED_KEY, false)
    override fun isAdjustTrackingEnabled(): Boolean = isAdjustTrackingEnabledPref
    override fun setAdjustTrackingEnabled(value: Boolean) { isAdjustTrackingEnabledPref = value }
    /**
     * Reads 0L while nothing has been recorded, so any positive stored timestamp compares greater
     * than the unset value.
     */
    private var lastStageImageLoadedTimestampPref: Long by LongPreference(LAST_STAGE_LOADED_TIMESTAMP, 0L)
    override fun getLastStageImageLoadedTimestamp(): Long = lastStageImageLoadedTimestampPref
    override fun setLastStageImageLoadedTimestamp(value: Long) { lastStageImageLoadedTimestampPref = value }
    private var filterActivePref: Boolean by BooleanPref(FILTER_ACTIVE_KEY, false)
    override fun getFilterActive(): Boolean = filterActivePref
    override fun setFilterActive(value: Boolean) { filterActivePref = value }

    private var isShoppingListSyncRequiredPref: Boolean by BooleanPref(IS_SHOPPING_LIST_SYNC_REQUIRED_KEY, false)
    override fun isShoppingListSyncRequired(): Boolean = isShoppingListSyncRequiredPref
    override fun setShoppingListSyncRequired(value: Boolean) { isShoppingListSyncRequiredPref = value }
    /**
     * Defaults to true while the count below defaults to 0; the two sit under separate keys and
     * change independently of each other.
     */
    private var pointsAcknowledgedPref: Boolean by BooleanPref(POINTS_ACKNOWLEDGED_KEY, true)
    override fun getPointsAcknowledged(): Boolean = pointsAcknowledgedPref
    override fun setPointsAcknowledged(value: Boolean) { pointsAcknowledgedPref = value }
    private var acknowledgedPointsPref: Int by IntPreference(ACKNOWLEDGED_POINTS_KEY, 0)
    override fun getAcknowledgedPoints(): Int = acknowledgedPointsPref
    override fun setAcknowledgedPoints(value: Int) { acknowledgedPointsPref = value }
    /**
     * Date and points are kept as raw strings; no parsing or format check happens on either write
     * or read.
     */
    private var bonusPointsEntryDatePref: String? by StringPreference(BONUS_POINTS_ENTRY_DATE_KEY)
    override fun getBonusPointsEntryDate(): String? = bonusPointsEntryDatePref
    override fun setBonusPointsEntryDate(value: String?) { bonusPointsEntryDatePref = value }
    private var bonusPointsPref: String? by StringPreference(BONUS_POINTS_KEY)
    override fun getBonusPoints(): String? = bonusPointsPref
    override fun setBonusPoints(value: String?) { bonusPointsPref = value }
    private var torteNiaTeaserClosedPref: Boolean by BooleanPref(BELRENIA_CARD_CLOSED_KEY, false)
    override fun getTorteNiaTeaserClosed(): Boolean = torteNiaTeaserClosedPref
    override fun setTorteNiaTeaserClosed(value: Boolean) { torteNiaTeaserClosedPref = value }
    /**
     * The onboarding, tooltip, survey and onboarding-step flags below default to true, so each
     * reads true until it is written false.
     */
    private var showOnboardingIntroPref: Boolean by BooleanPref(SHOW_ONBOARDING_INTRO_KEY, true)
    override fun getShowOnboardingIntro(): Boolean = showOnboardingIntroPref
    override fun setShowOnboardingIntro(value: Boolean) { showOnboardingIntroPref = value }
    private var showCouponOnboardingIntroPref: Boolean by BooleanPref(SHOW_COUPON_ONBOARDING_INTRO_KEY, true)
    override fun getShowCouponOnboardingIntro(): Boolean = showCouponOnboardingIntroPref
    override fun setShowCouponOnboardingIntro(value: Boolean) { showCouponOnboardingIntroPref = value }
    private var showScoTooltipPref: Boolean by BooleanPref(SHOW_SCO_TOOLTIP_KEY, true)
    override fun getShowScoTooltip(): Boolean = showScoTooltipPref
    override fun setShowScoTooltip(value: Boolean) { showScoTooltipPref = value }
    private var isCameraPermissionRequestDeniedPref: Boolean by BooleanPref(CAMERA_PERMISSION_DENIED_KEY, false)
    override fun isCameraPermissionRequestDenied(): Boolean = isCameraPermissionRequestDeniedPref
    override fun setCameraPermissionRequestDenied(value: Boolean) { isCameraPermissionRequestDeniedPref = value }
    private var showScoOnboardingPref: Boolean by BooleanPref(SHOW_SCO_ONBOARDING_KEY, true)
    override fun getShowScoOnboarding(): Boolean = showScoOnboardingPref
    override fun setShowScoOnboarding(value: Boolean) { showScoOnboardingPref = value }
    private var showScoSurveyDialogPref: Boolean by BooleanPref(SHOW_SCO_SURVEY_DIALOG_KEY, true)
    override fun getShowScoSurveyDialog(): Boolean = showScoSurveyDialogPref
    override fun setShowScoSurveyDialog(value: Boolean) { showScoSurveyDialogPref = value }
    /**
     * -1L is the value while no check-in time is stored, distinct from the 0L default of the
     * stage-image timestamp.
     */
    private var scoCheckedInTimestampPref: Long by LongPreference(SCO_CHECKED_IN_TIMESTAMP_KEY, -1L)
    override fun getScoCheckedInTimestamp(): Long = scoCheckedInTimestampPref
    override fun setScoCheckedInTimestamp(value: Long) { scoCheckedInTimestampPref = value }

    private var isOnboardingFinishedPref: Boolean by BooleanPref(ONBOARDING_FINISHED_KEY, false)
    override fun isOnboardingFinished(): Boolean = isOnboardingFinishedPref
    override fun setOnboardingFinished(value: Boolean) { isOnboardingFinishedPref = value }
    private var isOnBoardingSkippedPref: Boolean by BooleanPref(ONBOARDING_SKIPPED_KEY, false)
    override fun isOnBoardingSkipped(): Boolean = isOnBoardingSkippedPref
    override fun setOnBoardingSkipped(value: Boolean) { isOnBoardingSkippedPref = value }
    private var savedIdentifierPref: String? by StringPreference(SAVED_IDENTIFIER_KEY)
    override fun getSavedIdentifier(): String? = savedIdentifierPref
    override fun setSavedIdentifier(value: String?) { savedIdentifierPref = value }
    private var shopOpeningHoursPref: String? by StringPreference(SHOP_OPENING_HOURS_KEY)
    override fun shopOpeningHours(): String? = shopOpeningHoursPref
    override fun setShopOpeningHours(value: String?) { shopOpeningHoursPref = value }
    private var newsletterPref: Boolean by BooleanPref(NEWSLETTER_KEY, false)
    override fun getNewsletter(): Boolean = newsletterPref
    override fun setNewsletter(value: Boolean) { newsletterPref = value }
    private var newsletterAskedPref: Boolean by BooleanPref(NEWSLETTER_ASKED_KEY, false)
    override fun getNewsletterAsked(): Boolean = newsletterAskedPref
    override fun setNewsletterAsked(value: Boolean) { newsletterAskedPref = value }

    /**
     * The lambda returns a fresh random UUID string each time it runs; whether it runs and whether
     * its result is kept under DEVICE_UUID_KEY is decided by getOrPutString.
     */
    override fun getDeviceUuid(): String =
        prefs.getOrPutString(DEVICE_UUID_KEY) {
            generateUuid()
        }

    /**
     * Uses contains rather than a sentinel, because every Long, 0L included, is a valid stored
     * date; the 0L passed to getLong is only returned when that is the stored value. Example:
     * after setDateOfBirth(0L) this returns 0L, after setDateOfBirth(null) it returns null.
     */
    override fun getDateOfBirth(): Long? =
        when {
            prefs.contains(DATE_OF_BIRTH_KEY) -> prefs.getLong(DATE_OF_BIRTH_KEY, 0L)
            else -> null
        }

    override fun setDateOfBirth(dateOfBirth: Long?) {
        // edit with its default arguments commits through apply, which writes to disk in the
        // background but updates the in-memory map at once, so a getter called right after already
        // sees the new value.
        prefs.edit {
            // A null removes the key instead of writing a marker value, which is what lets
            // getDateOfBirth tell an unset date apart using contains.
            when (dateOfBirth) {
                null -> remove(DATE_OF_BIRTH_KEY)
                else -> putLong(DATE_OF_BIRTH_KEY, dateOfBirth)
            }
        }
    }

    /**
     * valueOf needs the exact, case-sensitive constant name. Example: stored "NONE" gives NONE; a
     * stored text that no constant has makes valueOf throw IllegalArgumentException, which maps to
     * NONE; an absent key gives null from getString, and the elvis maps that to NONE too.
     */
    override fun getCustomerSegment(): CustomerSegment.CustomerSegmentId {
        return prefs.getString(CUSTOMER_SEGMENT_KEY, null)?.let {
            try {
                CustomerSegment.CustomerSegmentId.valueOf(it)
            } catch (_: IllegalArgumentException) {
                CustomerSegment.CustomerSegmentId.NONE
            }
        } ?: CustomerSegment.CustomerSegmentId.NONE
    }

    override fun setCustomerSegment(value: CustomerSegment.CustomerSegmentId) {
        // Stores the constant's name, not its ordinal, so reordering the enum keeps stored values
        // readable, while renaming a constant makes values saved under the old name read as NONE.
        prefs.edit { putString(CUSTOMER_SEGMENT_KEY, value.name) }
    }


    /**
     * Both card variants take their number from the same key, which reads -1 while unset; when
     * neither shop flag is set the number is not read at all.
     */
    override fun getBelreniaCardState(): CardNumber {
        return when {
            // The BelreniaCard wins when the shop takes both, as the shop selection resolves it.
            hasUserShopBelreniaCard ->
                CardNumber.BelreniaCard(cardNumber = readBelreniaCardNumber(), isPartnerCard = isPartnerCard)

            // Reached only when the BelreniaCard flag is false; this variant gets the stored
            // number but no partner flag.
            hasUserShopDeutschlandCard ->
                CardNumber.DeutschlandCard(cardNumber = readBelreniaCardNumber())

            else ->
                CardNumber.NoCard
        }
    }

    /**
     * Always writes a Long, so numbers saved here never take the Int conversion path in
     * readBelreniaCardNumber.
     */
    override fun setBelreniaCardNumber(belreniaCardNumber: Long) {
        writeBelreniaCardNumber(belreniaCardNumber)
    }

    override fun getBelreniaCardNumber(): Long = readBelreniaCardNumber()

    /**
     * Returns -1 while nothing is stored, and getLong throws ClassCastException when the key holds
     * another type. Example: a stored Int 4711 makes getLong throw, getInt returns 4711, it is
     * written back as Long 4711 and returned, and the next call succeeds inside the try.
     */
    private fun readBelreniaCardNumber(): Long =
        try {
            prefs.getLong(BELRENIA_CARD_NUMBER_KEY, -1)
        } catch (ex: ClassCastException) {
            // The number may be stored as an Int; read it and store it again as a Long.
            val number = prefs.getInt(BELRENIA_CARD_NUMBER_KEY, -1)
            // The rewrite is queued through apply, and the value is returned from the local
            // variable, so the result does not depend on the disk write having finished.
            prefs.edit { putLong(BELRENIA_CARD_NUMBER_KEY, number.toLong()) }
            number.toLong()
        }

    private fun writeBelreniaCardNumber(belreniaCardNumber: Long) {
        prefs.edit { putLong(BELRENIA_CARD_NUMBER_KEY, belreniaCardNumber) }
    }

    override fun saveCoupon(coupon: Coupon?) {
        // All four keys are removed or written in one edit, so they change together and a reader
        // never sees part of an old coupon mixed with part of a new one.
        prefs.edit {
            if (coupon == null) {
                remove(COUPON_ID_KEY)
                remove(COUPON_VALUE_KEY)
                remove(COUPON_EAN_KEY)
                remove(COUPON_UNTIL_KEY)
            } else {
                putInt(COUPON_ID_KEY, coupon.id)
                putString(COUPON_VALUE_KEY, coupon.value)
                putLong(COUPON_EAN_KEY, coupon.eanCode)
                // A null validUntil passes null to putString, which SharedPreferences treats as
                // removing the key, so the coupon reads back with no expiry rather than keeping an
                // old one.
                putString(COUPON_UNTIL_KEY, coupon.validUntil?.toString())
            }
        }
    }

    /**
     * The value key alone decides presence: without it the method returns null even if the id or
     * EAN keys still hold numbers. An absent id or EAN reads as 0.
     */
    override fun getCoupon(): Coupon? {
        val id = prefs.getInt(COUPON_ID_KEY, 0)
        val value = prefs.getString(COUPON_VALUE_KEY, null) ?: return null
        val eanCode = prefs.getLong(COUPON_EAN_KEY, 0)
        // Parses the ISO text that saveCoupon produced with LocalDateTime.toString, which
        // LocalDateTime.parse accepts whether or not seconds were included; text in any other form
        // throws DateTimeParseException, which this method does not catch.
        val validUntil = prefs.getString(COUPON_UNTIL_KEY, null)?.let { LocalDateTime.parse(it) }

        return Coupon(id, value, validUntil = validUntil, eanCode = eanCode)
    }

    override fun saveOperator(operator: Operator?) {
        // Like saveCoupon, this removes or writes the four keys in one edit; a null street, city
        // or postal code goes to putString and so removes that key.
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

    /**
     * The name key marks presence; street, city and postal code are optional and read back as null
     * when their keys are absent.
     */
    override fun getOperator(): Operator? {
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
        // Id and name are written on every call, and a null name removes the name key. A null
        // hasSmaragdCI skips the put, so the flag stored by an earlier check-in stays and is what
        // getScoCheckedInBelreniaShopHasSmaragdCi then returns.
        prefs.edit {
            putInt(SCO_CHECKED_IN_BELRENIA_SHOP_ID, shopId)
            putString(SCO_CHECKED_IN_BELRENIA_SHOP_NAME, shopName)
            hasSmaragdCI?.let { hasSmaragd -> putBoolean(SCO_CHECKED_IN_BELRENIA_SHOP_HAS_SMARAGD_CI, hasSmaragd) }
        }
    }

    /**
     * Returns -1 while no checked-in shop id has been saved.
     */
    override fun getScoCheckedInBelreniaShopId(): Int =
        prefs.getInt(SCO_CHECKED_IN_BELRENIA_SHOP_ID, -1)

    override fun getScoCheckedInBelreniaShopName(): String? =
        prefs.getString(SCO_CHECKED_IN_BELRENIA_SHOP_NAME, null)

    /**
     * Returns false while the flag has never been written for any check-in.
     */
    override fun getScoCheckedInBelreniaShopHasSmaragdCi(): Boolean =
        prefs.getBoolean(SCO_CHECKED_IN_BELRENIA_SHOP_HAS_SMARAGD_CI, false)

    override fun saveSalutation(customerSalutation: SalutationItem?) {
        // How the salutation is turned into text, and what a null argument stores, is decided by
        // putJson; getSalutation reads the result back with Gson.
        prefs.edit { putJson(SALUTATION_KEY, customerSalutation) }
    }

    /**
     * Returns null both when the key is absent and when the stored text is malformed JSON, which
     * Gson reports as JsonSyntaxException. A new Gson instance is built on each call, so no parser
     * is shared between calls.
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

        /**
         * Uses the JDK's random (type 4) UUID in its standard 36-character hyphenated text form.
         */
        private fun generateUuid(): String {
            return UUID.randomUUID().toString()
        }

        /**
         * Namespace for the keys built with string templates below; as both parts are const, each
         * template becomes a constant string when compiled.
         */
        private const val PREFIX_KEY = "de.calrorix.meinbudni"

        /**
         * Each value here is the name data sits under on the device; a new value leaves earlier
         * data under the old name, and the matching getter falls back to its default.
         */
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
        private const val IS_PUSH_FIX_DONE_KEY = "IS_PUSH_FIX_DONE_2"

        /**
         * Read with getLong, or with getInt when an Int is stored; it is written only by
         * writeBelreniaCardNumber and by the Int-to-Long conversion in readBelreniaCardNumber.
         */
        private const val BELRENIA_CARD_NUMBER_KEY = "belrenia_card_number"
        /**
         * These two keys are built from PREFIX_KEY, so they live under the same namespace as the
         * three flag keys written out in full above.
         */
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
        private const val FILTER_ACTIVE_KEY = "FILTER_ACTIVE"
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
        private const val ONBOARDING_FINISHED_KEY = "ONBOARDING_FINISHED"
        private const val ONBOARDING_SKIPPED_KEY = "ONBOARDING_SKIPPED"
        private const val SAVED_IDENTIFIER_KEY = "saved_identifier"
        private const val SHOP_OPENING_HOURS_KEY = "user_belrenia_shop_opening_hours"
        private const val NEWSLETTER_KEY = "NEWSLETTER"
        private const val NEWSLETTER_ASKED_KEY = "NEWSLETTER_ASKED"
    }

    /**
     * Only a getter is defined beside this property, so from this class it reads false until some
     * value is stored under its key.
     */
    private var childConfirmationHiddenPref: Boolean by BooleanPref("CHILD_CONFIRMATION_HIDDEN", false)
    override fun isChildConfirmationHidden(): Boolean = childConfirmationHiddenPref
    private var cityPref: String? by StringPreference("city")
    override fun getCity(): String? = cityPref
    override fun setCity(value: String?) { cityPref = value }
    private var isBlockedPref: Boolean by BooleanPref("blocked", false)
    override fun isBlocked(): Boolean = isBlockedPref
    override fun setBlocked(value: Boolean) { isBlockedPref = value }
    private var isExpiredPref: Boolean by BooleanPref("expired", false)
    override fun isExpired(): Boolean = isExpiredPref
    override fun setExpired(value: Boolean) { isExpiredPref = value }
    private var isMarkedPref: Boolean by BooleanPref("marked", false)
    override fun isMarked(): Boolean = isMarkedPref
    override fun setMarked(value: Boolean) { isMarkedPref = value }
    private var hasConsentPref: Boolean by BooleanPref("has_consent", false)
    override fun getHasConsent(): Boolean = hasConsentPref
    override fun setHasConsent(value: Boolean) { hasConsentPref = value }
    /**
     * Kept as a free-form string; no allowed values are checked on write or read.
     */
    private var weeklyTransactionPreferencePref: String? by StringPreference("weekly_transaction_preference")
    override fun getWeeklyTransactionPreference(): String? = weeklyTransactionPreferencePref
    override fun setWeeklyTransactionPreference(value: String?) { weeklyTransactionPreferencePref = value }
    private var isAgeConfirmedPref: Boolean by BooleanPref("age_confirmed", false)
    override fun isAgeConfirmed(): Boolean = isAgeConfirmedPref
    override fun setAgeConfirmed(value: Boolean) { isAgeConfirmedPref = value }
    /**
     * These three feature toggles default to true, unlike most flags in this class, so each reads
     * enabled while its key is absent.
     */
    private var isProductExtrasEnabledPref: Boolean by BooleanPref("PRODUCT_EXTRAS_ENABLED", true)
    override fun isProductExtrasEnabled(): Boolean = isProductExtrasEnabledPref
    override fun setProductExtrasEnabled(value: Boolean) { isProductExtrasEnabledPref = value }
    private var isSealGuidanceEnabledPref: Boolean by BooleanPref("SEAL_GUIDANCE_ENABLED", true)
    override fun isSealGuidanceEnabled(): Boolean = isSealGuidanceEnabledPref
    override fun setSealGuidanceEnabled(value: Boolean) { isSealGuidanceEnabledPref = value }
    private var isSustainableMarkingEnabledPref: Boolean by BooleanPref("SUSTAINABLE_MARKING_ENABLED", true)
    override fun isSustainableMarkingEnabled(): Boolean = isSustainableMarkingEnabledPref
    override fun setSustainableMarkingEnabled(value: Boolean) { isSustainableMarkingEnabledPref = value }
}
