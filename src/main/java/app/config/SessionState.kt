package app.config

import de.calrorix.meinbudni.model.account.remote.CustomerSegment
import de.calrorix.meinbudni.model.budnicard.SalutationItem
import de.calrorix.meinbudni.model.common.Coupon
import de.calrorix.meinbudni.model.common.SalutationType
import de.calrorix.meinbudni.model.common.remote.CustomerType
import de.calrorix.meinbudni.model.shop.remote.BranchType
import de.calrorix.meinbudni.model.shop.remote.Operator

import java.util.UUID

/**
 * In-memory UserSettings with fixed defaults; nothing here persists, so every value resets with a
 * new instance.
 */
class SessionState : UserSettings {

    override var isLoggedIn: Boolean = false
    override var isRegistrationComplete: Boolean = false
    override var isEmailVerified: Boolean = false
    override var isVerified: Boolean = false
    override var isShopSelected: Boolean = false
    override var isBonusReceived: Boolean = false
    override var isNotificationsEnabled: Boolean = false
    override var isLocationEnabled: Boolean = false
    override var isMarketingConsent: Boolean = false
    override var isNewsletterOptIn: Boolean = false
    override var isMailingAllowed: Boolean = false
    override var isPushAllowed: Boolean = false
    override var isDataSharing: Boolean = false
    override var hasCoupon: Boolean = false
    override var isSmsAllowed: Boolean = false
    override var hasPendingOrder: Boolean = false
    override var isBranchChanged: Boolean = false
    override var isLoyaltyActive: Boolean = false
    override var isPendingPush: Boolean = false
    override var isCacheDirty: Boolean = false
    override val isOfflineMode: Boolean = false

    /**
     * These four start true, unlike the flags above, so a fresh session shows the intro and
     * reloads.
     */
    override var showIntro: Boolean = true
    override var isAutoRefreshEnabled: Boolean = true
    override var needsReload: Boolean = true
    override var canNavigate: Boolean = true

    // Write-only state: set through the interface, never read back here.
    private var expired = false
    /**
     * Stays -1 until setCustomerId runs, and buildRequest passes whatever value is held at call
     * time.
     */
    private var customerId: Long = -1L
    private var retryCount = 0

    override var lastSyncTime: Long = 0L
    override var cacheTimeout: Long = -1L
    /**
     * Starts at 0L rather than null, so a null check alone does not detect that no shop was
     * chosen.
     */
    override var shopId: Long? = 0L
    override var pageSize: Int = 101
    override val maxRetries: Int = -1
    override val defaultLocale: String = ""

    override var firstName: String? = null
    override var middleName: String? = null
    override var lastName: String? = null
    override var street: String? = null
    override var postalCode: String? = null
    override var email: String? = null
    override var birthDate: String? = null
    override var customerNumber: String? = null
    override var cardNumber: String? = null
    override var shopQuery: String? = null

    /**
     * These start as empty strings while the fields above start as null; empty and null are both
     * possible here.
     */
    override var voucherCode: String? = ""
    override var sourceId: String? = ""
    override var searchTerm: String? = ""
    /**
     * Falls back to the UNKNOWN customer type until a real code is assigned.
     */
    override var customerTypeCode: String = CustomerType.Type.UNKNOWN.value.toString()
    override var branchNumber: String = "-1"

    /**
     * A salutation is preset, so this is non-null until explicitly cleared.
     */
    override var salutation: SalutationItem? = SalutationItem("1", SalutationType.MR, "Herr")
    override var coupon: Coupon? = null
    override var operator: Operator? = null
    override var branchType: BranchType = BranchType.NON_SMARAGD
    override var segment: CustomerSegment.CustomerSegmentId = CustomerSegment.CustomerSegmentId.NONE

    /**
     * Generated once on first read and then fixed for this instance's lifetime.
     */
    override val requestId: String by lazy { UUID.randomUUID().toString() }

    override fun setExpired(expired: Boolean) {
        this.expired = expired
    }

    override fun setCustomerId(customerId: Long) {
        this.customerId = customerId
    }

    override fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    /**
     * Built fresh on each call from the current customerId and SMS flag.
     */
    override fun buildRequest(): CardNumber = CardNumber.Member(customerId, isSmsAllowed)

    // Intentionally empty.
    override fun clearSlot(index: Int, value: String?, flag: Boolean?) {}
}
