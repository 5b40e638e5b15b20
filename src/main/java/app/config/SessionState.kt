/*
 * Holds the user's settings in memory only: each value is a plain field behind a UserSettings
 * getter and setter, so nothing outlives the instance and a new SessionState starts from the
 * defaults set here. The fields are independent, and no setter checks or changes another;
 * getBelreniaCardState is the one place two of them are combined. Check-in data is not kept at
 * all, and the device id is made once per instance on first read. No field is guarded by a lock or
 * marked volatile, so a write on one thread is not promised to be seen on another.
 */
package app.config

import de.calrorix.meinbudni.model.account.remote.CustomerSegment
import de.calrorix.meinbudni.model.budnicard.SalutationItem
import de.calrorix.meinbudni.model.common.Coupon
import de.calrorix.meinbudni.model.common.SalutationType
import de.calrorix.meinbudni.model.common.remote.CustomerType
import de.calrorix.meinbudni.model.shop.remote.BranchType
import de.calrorix.meinbudni.model.shop.remote.Operator

import java.util.UUID

class SessionState : UserSettings {

    /**
     * Every flag from here down to the camera-permission one starts false, so a fresh session
     * reads as not onboarded, not registered, push off and all three tracking switches off until
     * something sets them.
     */
    private var isOnboardingFinished: Boolean = false
    override fun isOnboardingFinished(): Boolean = isOnboardingFinished
    override fun setOnboardingFinished(value: Boolean) { isOnboardingFinished = value }
    /**
     * Skipped and finished are kept apart; setting one leaves the other as it was, so a caller
     * that needs both to agree must set both.
     */
    private var isOnBoardingSkipped: Boolean = false
    override fun isOnBoardingSkipped(): Boolean = isOnBoardingSkipped
    override fun setOnBoardingSkipped(value: Boolean) { isOnBoardingSkipped = value }
    private var savedIdentifier: String? = null
    override fun getSavedIdentifier(): String? = savedIdentifier
    override fun setSavedIdentifier(value: String?) { savedIdentifier = value }
    private var shopOpeningHours: String? = null
    override fun shopOpeningHours(): String? = shopOpeningHours
    override fun setShopOpeningHours(value: String?) { shopOpeningHours = value }
    private var newsletter: Boolean = false
    override fun getNewsletter(): Boolean = newsletter
    override fun setNewsletter(value: Boolean) { newsletter = value }
    private var newsletterAsked: Boolean = false
    override fun getNewsletterAsked(): Boolean = newsletterAsked
    override fun setNewsletterAsked(value: Boolean) { newsletterAsked = value }
    /**
     * Registered and guest are separate fields, and nothing here stops both from being true, or
     * both false, at once.
     */
    private var isUserRegistered: Boolean = false
    override fun isUserRegistered(): Boolean = isUserRegistered
    override fun setUserRegistered(value: Boolean) { isUserRegistered = value }
    private var isGuestUser: Boolean = false
    override fun isGuestUser(): Boolean = isGuestUser
    override fun setGuestUser(value: Boolean) { isGuestUser = value }
    /**
     * Besides its own getter, this flag is read by getBelreniaCardState, so changing it changes
     * the next card state built.
     */
    private var isPartnerCard: Boolean = false
    override fun isPartnerCard(): Boolean = isPartnerCard
    override fun setPartnerCard(value: Boolean) { isPartnerCard = value }
    private var isCardTypeChecked: Boolean = false
    override fun isCardTypeChecked(): Boolean = isCardTypeChecked
    override fun setCardTypeChecked(value: Boolean) { isCardTypeChecked = value }
    private var isTorteNiaMember: Boolean = false
    override fun isTorteNiaMember(): Boolean = isTorteNiaMember
    override fun setTorteNiaMember(value: Boolean) { isTorteNiaMember = value }
    private var hasUserShopBelreniaCard: Boolean = false
    override fun getHasUserShopBelreniaCard(): Boolean = hasUserShopBelreniaCard
    override fun setHasUserShopBelreniaCard(value: Boolean) { hasUserShopBelreniaCard = value }
    private var hasUserShopDeutschlandCard: Boolean = false
    override fun getHasUserShopDeutschlandCard(): Boolean = hasUserShopDeutschlandCard
    override fun setHasUserShopDeutschlandCard(value: Boolean) { hasUserShopDeutschlandCard = value }
    private var hasUserShopScanAndGo: Boolean = false
    override fun getHasUserShopScanAndGo(): Boolean = hasUserShopScanAndGo
    override fun setHasUserShopScanAndGo(value: Boolean) { hasUserShopScanAndGo = value }
    private var hasUserShopCardScanner: Boolean = false
    override fun getHasUserShopCardScanner(): Boolean = hasUserShopCardScanner
    override fun setHasUserShopCardScanner(value: Boolean) { hasUserShopCardScanner = value }
    private var isPushDialogShown: Boolean = false
    override fun isPushDialogShown(): Boolean = isPushDialogShown
    override fun setPushDialogShown(value: Boolean) { isPushDialogShown = value }
    private var isPushEnabled: Boolean = false
    override fun isPushEnabled(): Boolean = isPushEnabled
    override fun setPushEnabled(value: Boolean) { isPushEnabled = value }
    /**
     * The push flags from here on are only stored; no method in this class reacts to them or
     * clears them, so a pending or failed state lasts until a setter changes it.
     */
    private var isPushRegisterPending: Boolean = false
    override fun isPushRegisterPending(): Boolean = isPushRegisterPending
    override fun setPushRegisterPending(value: Boolean) { isPushRegisterPending = value }
    private var isPushUnregisterFailed: Boolean = false
    override fun isPushUnregisterFailed(): Boolean = isPushUnregisterFailed
    override fun setPushUnregisterFailed(value: Boolean) { isPushUnregisterFailed = value }
    private var isPushFixDone: Boolean = false
    override fun isPushFixDone(): Boolean = isPushFixDone
    override fun setPushFixDone(value: Boolean) { isPushFixDone = value }
    private var isAtInternetTrackingEnabled: Boolean = false
    override fun isAtInternetTrackingEnabled(): Boolean = isAtInternetTrackingEnabled
    override fun setAtInternetTrackingEnabled(value: Boolean) { isAtInternetTrackingEnabled = value }
    private var isMetaPixelTrackingEnabled: Boolean = false
    override fun isMetaPixelTrackingEnabled(): Boolean = isMetaPixelTrackingEnabled
    override fun setMetaPixelTrackingEnabled(value: Boolean) { isMetaPixelTrackingEnabled = value }
    private var isAdjustTrackingEnabled: Boolean = false
    override fun isAdjustTrackingEnabled(): Boolean = isAdjustTrackingEnabled
    override fun setAdjustTrackingEnabled(value: Boolean) { isAdjustTrackingEnabled = value }
    private var filterActive: Boolean = false
    override fun getFilterActive(): Boolean = filterActive
    override fun setFilterActive(value: Boolean) { filterActive = value }
    /**
     * Setting this only records the value; it stays true until a caller sets it back to false.
     */
    private var isShoppingListSyncRequired: Boolean = false
    override fun isShoppingListSyncRequired(): Boolean = isShoppingListSyncRequired
    override fun setShoppingListSyncRequired(value: Boolean) { isShoppingListSyncRequired = value }
    private var torteNiaTeaserClosed: Boolean = false
    override fun getTorteNiaTeaserClosed(): Boolean = torteNiaTeaserClosed
    override fun setTorteNiaTeaserClosed(value: Boolean) { torteNiaTeaserClosed = value }
    private var isCameraPermissionRequestDenied: Boolean = false
    override fun isCameraPermissionRequestDenied(): Boolean = isCameraPermissionRequestDenied
    override fun setCameraPermissionRequestDenied(value: Boolean) { isCameraPermissionRequestDenied = value }

    /**
     * These start true, unlike the flags above, so a fresh session shows the intros.
     */
    private var pointsAcknowledged: Boolean = true
    override fun getPointsAcknowledged(): Boolean = pointsAcknowledged
    override fun setPointsAcknowledged(value: Boolean) { pointsAcknowledged = value }
    private var showOnboardingIntro: Boolean = true
    override fun getShowOnboardingIntro(): Boolean = showOnboardingIntro
    override fun setShowOnboardingIntro(value: Boolean) { showOnboardingIntro = value }
    private var showCouponOnboardingIntro: Boolean = true
    override fun getShowCouponOnboardingIntro(): Boolean = showCouponOnboardingIntro
    override fun setShowCouponOnboardingIntro(value: Boolean) { showCouponOnboardingIntro = value }
    private var showScoTooltip: Boolean = true
    override fun getShowScoTooltip(): Boolean = showScoTooltip
    override fun setShowScoTooltip(value: Boolean) { showScoTooltip = value }
    private var showScoOnboarding: Boolean = true
    override fun getShowScoOnboarding(): Boolean = showScoOnboarding
    override fun setShowScoOnboarding(value: Boolean) { showScoOnboarding = value }
    private var showScoSurveyDialog: Boolean = true
    override fun getShowScoSurveyDialog(): Boolean = showScoSurveyDialog
    override fun setShowScoSurveyDialog(value: Boolean) { showScoSurveyDialog = value }

    /**
     * Starting values differ: this timestamp starts at 0L while the check-in timestamp below
     * starts at -1L, so a caller testing whether either was ever set must compare each against its
     * own start value.
     */
    private var lastStageImageLoadedTimestamp: Long = 0L
    override fun getLastStageImageLoadedTimestamp(): Long = lastStageImageLoadedTimestamp
    override fun setLastStageImageLoadedTimestamp(value: Long) { lastStageImageLoadedTimestamp = value }
    /**
     * Setting this has no effect on the check-in shop getters further down, which keep answering
     * with fixed values, so a timestamp can be set while the shop id still reads -1.
     */
    private var scoCheckedInTimestamp: Long = -1L
    override fun getScoCheckedInTimestamp(): Long = scoCheckedInTimestamp
    override fun setScoCheckedInTimestamp(value: Long) { scoCheckedInTimestamp = value }
    /**
     * Starts at 101 rather than a negative value, so a read before any set returns 101, not -1 as
     * the card number and check-in shop id do.
     */
    private var userBelreniaShopId: Int = 101
    override fun getUserBelreniaShopId(): Int = userBelreniaShopId
    override fun setUserBelreniaShopId(value: Int) { userBelreniaShopId = value }
    /**
     * Held as an Int, while bonusPoints below is held as a String; this class never compares or
     * converts between the two.
     */
    private var acknowledgedPoints: Int = 0
    override fun getAcknowledgedPoints(): Int = acknowledgedPoints
    override fun setAcknowledgedPoints(value: Int) { acknowledgedPoints = value }
    /**
     * Nullable, so null stands for not set; a value passed in is kept as given, with no range
     * check.
     */
    private var dateOfBirth: Long? = null
    override fun getDateOfBirth(): Long? = dateOfBirth
    override fun setDateOfBirth(value: Long?) { dateOfBirth = value }

    /**
     * These string fields start null, unlike jwToken, customerTypeDescription and customerId
     * further down, which start as empty strings.
     */
    private var dcToken: String? = null
    override fun getDcToken(): String? = dcToken
    override fun setDcToken(value: String?) { dcToken = value }
    private var belreniaCardEmail: String? = null
    override fun getBelreniaCardEmail(): String? = belreniaCardEmail
    override fun setBelreniaCardEmail(value: String?) { belreniaCardEmail = value }
    private var userFirstName: String? = null
    override fun getUserFirstName(): String? = userFirstName
    override fun setUserFirstName(value: String?) { userFirstName = value }
    private var userBelreniaShopName: String? = null
    override fun getUserBelreniaShopName(): String? = userBelreniaShopName
    override fun setUserBelreniaShopName(value: String?) { userBelreniaShopName = value }
    private var userBelreniaShopAddress: String? = null
    override fun getUserBelreniaShopAddress(): String? = userBelreniaShopAddress
    override fun setUserBelreniaShopAddress(value: String?) { userBelreniaShopAddress = value }
    private var userBelreniaRegion: String? = null
    override fun getUserBelreniaRegion(): String? = userBelreniaRegion
    override fun setUserBelreniaRegion(value: String?) { userBelreniaRegion = value }
    private var userBelreniaZip: String? = null
    override fun getUserBelreniaZip(): String? = userBelreniaZip
    override fun setUserBelreniaZip(value: String?) { userBelreniaZip = value }
    private var pushSubscriptionId: String? = null
    override fun getPushSubscriptionId(): String? = pushSubscriptionId
    override fun setPushSubscriptionId(value: String?) { pushSubscriptionId = value }
    private var bonusPointsEntryDate: String? = null
    override fun getBonusPointsEntryDate(): String? = bonusPointsEntryDate
    override fun setBonusPointsEntryDate(value: String?) { bonusPointsEntryDate = value }
    private var bonusPoints: String? = null
    override fun getBonusPoints(): String? = bonusPoints
    override fun setBonusPoints(value: String?) { bonusPoints = value }

    /**
     * These three start empty rather than null yet their setters still accept null, so a caller
     * must handle both null and empty.
     */
    private var jwToken: String? = ""
    override fun getJwToken(): String? = jwToken
    override fun setJwToken(value: String?) { jwToken = value }
    private var customerTypeDescription: String? = ""
    override fun getCustomerTypeDescription(): String? = customerTypeDescription
    override fun setCustomerTypeDescription(value: String?) { customerTypeDescription = value }
    private var customerId: String? = ""
    override fun getCustomerId(): String? = customerId
    override fun setCustomerId(value: String?) { customerId = value }

    /**
     * Non-null, starting from the string form of CustomerType.Type.UNKNOWN's value, so reads never
     * return null even before any set.
     */
    private var customerTypeId: String = CustomerType.Type.UNKNOWN.value.toString()
    override fun getCustomerTypeId(): String = customerTypeId
    override fun setCustomerTypeId(value: String) { customerTypeId = value }
    /**
     * Starts as the string "-1"; the setter takes any non-null string without checking it.
     */
    private var so1Hash: String = "-1"
    override fun getSo1Hash(): String = so1Hash
    override fun setSo1Hash(value: String) { so1Hash = value }
    /**
     * Enum fields start at fixed members, NON_SMARAGD here and NONE for the segment below, so they
     * are never null.
     */
    private var userShopType: BranchType = BranchType.NON_SMARAGD
    override fun getUserShopType(): BranchType = userShopType
    override fun setUserShopType(value: BranchType) { userShopType = value }
    private var customerSegment: CustomerSegment.CustomerSegmentId = CustomerSegment.CustomerSegmentId.NONE
    override fun getCustomerSegment(): CustomerSegment.CustomerSegmentId = customerSegment
    override fun setCustomerSegment(value: CustomerSegment.CustomerSegmentId) { customerSegment = value }

    /**
     * Stays -1 until setBelreniaCardNumber runs, and getBelreniaCardState passes whatever value is
     * held at call time.
     */
    private var belreniaCardNumber: Long = -1L

    /**
     * Starts with a filled MR item rather than null, but saveSalutation(null) replaces it with
     * null and the default is not restored, so getSalutation can return null after such a save.
     */
    private var salutation: SalutationItem? = SalutationItem("1", SalutationType.MR, "Herr")
    /**
     * Coupon and operator start null and are replaced whole by their save methods, which keep a
     * reference to the object passed in.
     */
    private var coupon: Coupon? = null
    private var operator: Operator? = null

    /**
     * Made on the first getDeviceUuid call and then fixed for this instance; Kotlin's default lazy
     * is synchronized, so two threads calling at once still get the same id, while a new
     * SessionState gives a new one.
     */
    private val generatedUuid: String by lazy { UUID.randomUUID().toString() }

    override fun getDeviceUuid(): String = generatedUuid

    /**
     * The number is stored as given, negative values included, and is read back only by the getter
     * and getBelreniaCardState.
     */
    override fun setBelreniaCardNumber(value: Long) {
        belreniaCardNumber = value
    }

    override fun getBelreniaCardNumber(): Long = belreniaCardNumber

    /**
     * Built fresh on each call from the current card number and partner flag.
     */
    override fun getBelreniaCardState(): CardNumber = CardNumber.BelreniaCard(belreniaCardNumber, isPartnerCard)

    /**
     * Passing null clears the held coupon; there is no separate remove call.
     */
    override fun saveCoupon(coupon: Coupon?) {
        this.coupon = coupon
    }

    override fun getCoupon(): Coupon? = coupon

    override fun saveOperator(operator: Operator?) {
        this.operator = operator
    }

    override fun getOperator(): Operator? = operator

    override fun saveSalutation(customerSalutation: SalutationItem?) {
        salutation = customerSalutation
    }

    override fun getSalutation(): SalutationItem? = salutation

    // Intentionally empty: no check-in is kept, so the getters below answer "none".
    override fun saveCheckedInShop(shopId: Int, shopName: String?, hasSmaragdCI: Boolean?) {}

    /**
     * Fixed at -1 whatever saveCheckedInShop was given, matching the empty name and false Smaragd
     * flag below.
     */
    override fun getScoCheckedInBelreniaShopId(): Int = -1

    override fun getScoCheckedInBelreniaShopName(): String = ""

    override fun getScoCheckedInBelreniaShopHasSmaragdCi(): Boolean = false

    /**
     * Always false and has no setter here, so nothing in this class can change it.
     */
    override fun isChildConfirmationHidden(): Boolean = false
    /**
     * City and the status flags that follow are plain fields like the rest; blocked, expired and
     * marked all start false and are not tied to each other.
     */
    private var city: String? = null
    override fun getCity(): String? = city
    override fun setCity(value: String?) { city = value }
    private var isBlocked: Boolean = false
    override fun isBlocked(): Boolean = isBlocked
    override fun setBlocked(value: Boolean) { isBlocked = value }
    private var isExpired: Boolean = false
    override fun isExpired(): Boolean = isExpired
    override fun setExpired(value: Boolean) { isExpired = value }
    private var isMarked: Boolean = false
    override fun isMarked(): Boolean = isMarked
    override fun setMarked(value: Boolean) { isMarked = value }
    /**
     * Consent starts false, so a new session reads as having no consent until setHasConsent(true)
     * is called.
     */
    private var hasConsent: Boolean = false
    override fun getHasConsent(): Boolean = hasConsent
    override fun setHasConsent(value: Boolean) { hasConsent = value }
    private var weeklyTransactionPreference: String? = null
    override fun getWeeklyTransactionPreference(): String? = weeklyTransactionPreference
    override fun setWeeklyTransactionPreference(value: String?) { weeklyTransactionPreference = value }
    /**
     * Age confirmation starts false like the other flags, while the three switches after it start
     * true.
     */
    private var isAgeConfirmed: Boolean = false
    override fun isAgeConfirmed(): Boolean = isAgeConfirmed
    override fun setAgeConfirmed(value: Boolean) { isAgeConfirmed = value }
    /**
     * True by default, so product extras, seal guidance and sustainable marking all start enabled
     * in a fresh session.
     */
    private var isProductExtrasEnabled: Boolean = true
    override fun isProductExtrasEnabled(): Boolean = isProductExtrasEnabled
    override fun setProductExtrasEnabled(value: Boolean) { isProductExtrasEnabled = value }
    private var isSealGuidanceEnabled: Boolean = true
    override fun isSealGuidanceEnabled(): Boolean = isSealGuidanceEnabled
    override fun setSealGuidanceEnabled(value: Boolean) { isSealGuidanceEnabled = value }
    private var isSustainableMarkingEnabled: Boolean = true
    override fun isSustainableMarkingEnabled(): Boolean = isSustainableMarkingEnabled
    override fun setSustainableMarkingEnabled(value: Boolean) { isSustainableMarkingEnabled = value }
}
