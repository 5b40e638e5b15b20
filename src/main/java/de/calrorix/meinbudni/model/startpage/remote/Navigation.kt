/*
 * Describes one navigation target, read by Gson from JSON or built in code through the secondary
 * constructors, and passed between Android components as a Parcelable. NavigationType names the
 * destination: SerializedName values map JSON strings onto constants, and constants without one
 * match only their own name. The companion keeps a fixed set of type-to-menu-id pairs that
 * converts both ways between a type and a bottom navigation item, and picks the self-checkout
 * entry point from UserSettings. Item identity rests on name and nameResId only.
 */
package de.calrorix.meinbudni.model.startpage.remote

import app.style.DecoratedItem
import app.style.Selection
import app.config.UserSettings

import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.IdRes

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType.*

import kotlinx.parcelize.Parcelize

/**
 * nameResId and bundleValue have no JSON name and are normally set through the constructors.
 * Parcelize writes every primary constructor property, including the private bundle, into the
 * Parcel.
 */
@Parcelize
class Navigation(
    var nameResId: Int? = null,
    @SerializedName("URL") val url: String? = null,
    @SerializedName("type") val type: NavigationType? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("deeplink") var deeplink: String? = null,
    @SerializedName("requiresCardType") var cardType: CardType? = null,
    private var bundleValue: Bundle? = null,
    override var itemDecorationType: Selection = Selection.Negative
) : Obnetia, Parcelable,
    DecoratedItem {
    /**
     * Only the type is set, so name and nameResId stay null and areItemsTheSame returns false for
     * such an instance.
     */
    constructor(navigationType: NavigationType) : this(type = navigationType)

    /**
     * Reading never yields null. When no bundle was set, each read returns a new empty Bundle that
     * is not stored, so extras put into it without assigning it back are lost.
     */
    var bundle: Bundle
        get() {
            return bundleValue ?: Bundle()
        }
        set(value) {
            bundleValue = value
        }

    /**
     * Carries arguments for the destination in the bundle alongside its type.
     */
    constructor(bundle: Bundle, type: NavigationType) : this(bundleValue = bundle, type = type)

    /**
     * For targets built in code whose identity comes from nameResId instead of a remote name.
     */
    constructor(
        nameResId: Int,
        url: String?,
        navigationType: NavigationType
    ) : this(url = url, type = navigationType, nameResId = nameResId)

    override fun areItemsTheSame(other: Obnetia): Boolean {
        // Matches in three cases: both name and nameResId set and both equal; only name set and
        // names equal, with the other's nameResId ignored; only nameResId set and ids equal.
        // Example: name "A" with a null id matches name "A" with id 5. If both are null, it never
        // matches.
        return (other is Navigation) && ((name != null && name == other.name && nameResId != null && nameResId == other.nameResId) || (name != null && nameResId == null && name == other.name) || (name == null && nameResId != null && nameResId == other.nameResId))
    }

    /**
     * Read from requiresCardType. Gson maps belrenia and deutschland to these constants and reads
     * any other string as null.
     */
    enum class CardType {
        @SerializedName("belrenia")
        BELRENIA,

        @SerializedName("deutschland")
        DEUTSCHLAND
    }

    enum class NavigationType {
        /**
         * Unannotated constants such as HOME are matched by Gson under their exact constant name.
         */
        HOME,
        SHOPPING_LIST,
        COUPONS,
        COUPON_DETAIL,
        CARD,
        SHOP_FINDER,

        /**
         * The JSON value cardOverview maps to SERVICE, so the remote name differs from the
         * constant.
         */
        @SerializedName("cardOverview")
        SERVICE,

        CATEGORIES_OVERVIEW,

        @SerializedName("advantagesPage")
        ADVANTAGES_PAGE,

        @SerializedName("imprintPage")
        IMPRINT_PAGE,

        @SerializedName("contactPage")
        CONTACT_PAGE,
        CHANGE_PASSWORD,
        CHANGE_PASSWORD_CONFIRMATION,

        @SerializedName("privacyPage")
        PRIVACY_PAGE,

        @SerializedName("privacySettingsPage")
        PRIVACY_SETTINGS_PAGE,

        @SerializedName("termsOfUsePage")
        TERMS_OF_USAGE,

        @SerializedName("adApprovalPage")
        TERMS_ADVERTISEMENT,

        @SerializedName("advantagesDeutschlandCardPage")
        ADVANTAGES_PAGE_DEUTSCHLAND_CARD,
        FORGOTTEN_PASSWORD,

        @SerializedName("internalWebLink")
        INTERNAL_WEB_LINK,

        @SerializedName("externalWebLink")
        EXTERNAL_WEB_LINK,

        @SerializedName("externalLink")
        EXTERNAL_LINK,

        @SerializedName("phone")
        PHONE,

        @SerializedName("mail")
        MAIL,

        @SerializedName("facebook")
        FACEBOOK,

        @SerializedName("instagram")
        INSTAGRAM,

        @SerializedName("eventsPage")
        EVENTS_PAGE,

        @SerializedName("loginTeaser")
        LOGIN_TEASER,

        @SerializedName("licensesPage")
        LICENSES_PAGE,

        @SerializedName("productOverviewPage")
        PRODUCT_OVERVIEW_PAGE,

        @SerializedName("productListPage")
        PRODUCT_LIST_PAGE,
        @SerializedName("partnerListPage")
        PARTNER_LIST_PAGE,

        @SerializedName("onboarding")
        ONBOARDING,

        @SerializedName("cardBonusAccount")
        BONUS_POINTS_ACCOUNT,

        @SerializedName("bonusPointsPage")
        BONUS_POINTS_PAGE,

        @SerializedName("productDetailPage")
        PRODUCT_DETAIL_PAGE,

        /**
         * JSON torteNiaDetailsPage maps to this constant.
         */
        @SerializedName("torteNiaDetailsPage")
        BABY_CLUB_DETAIL_PAGE,
        PARTNER_DETAIL_PAGE,
        BELRENIA_CARD_FULLSCREEN,
        LOGIN_PAGE,
        APP_RESTART,
        EVENT_DETAIL_PAGE,
        MY_DATA,
        ACCOUNT,
        GREEN_SCORE,
        CAMPAIGN_DETAIL,
        CONTENT_DETAIL,
        SHOP_DETAIL_PAGE,
        SEARCH,
        CART_STAGE,
        BABY_CLUB_REGISTRATION,
        BRANCH_OFFERS_OVERVIEW,
        BRANCH_OFFER,
        SHOP_SELECTION,
        SCO_SHOPPING_CART,
        SCO_CHECKOUT_SUCCESS,
        SCO_ONBOARDING,
        SCO_BRANCH_SCAN,
        SCO_FAQ
    }

    companion object {
        /**
         * A set of pairs rather than a map, so one menu id can serve several types: COUPONS and
         * COUPON_DETAIL both select navigation_coupons. Lookups scan in insertion order and take
         * the first hit.
         */
        private val navigationTypeBottomNavigationItemIdMapping = setOf(
            HOME to R.id.navigation_home,
            SHOPPING_LIST to R.id.navigation_shopping_list,
            COUPONS to R.id.navigation_coupons,
            COUPON_DETAIL to R.id.navigation_coupons,
            SHOP_FINDER to R.id.navigation_shops,
            SERVICE to R.id.navigation_service
        )

        /**
         * Returns -1 for types outside the set. For example, CARD yields -1, while COUPON_DETAIL
         * yields the coupons item id.
         */
        @JvmStatic
        fun NavigationType.getBottomNavigationItemId() =
            navigationTypeBottomNavigationItemIdMapping.firstOrNull { it.first == this }?.second
                ?: -1

        /**
         * For navigation_coupons the first pair wins, so the result is COUPONS and never
         * COUPON_DETAIL. Unknown ids fall back to HOME.
         */
        @JvmStatic
        fun getNavigationTypeForBottomNavigationId(@IdRes id: Int) =
            navigationTypeBottomNavigationItemIdMapping.firstOrNull { it.second == id }?.first
                ?: HOME

        /**
         * Checks in order: pending onboarding wins, then a stored branch id other than -1 opens
         * the cart, and otherwise the branch scan. The result carries only a type.
         */
        @JvmStatic
        fun getScoNavigation(userSettings: UserSettings): Navigation =
            Navigation(
                type =
                    when {
                        userSettings.shouldShowScoOnboarding() -> SCO_ONBOARDING
                        userSettings.getScoBranchId() != -1 -> SCO_SHOPPING_CART
                        else -> SCO_BRANCH_SCAN
                    }
            )

    }
}
