/*
 * Turns an incoming link into a Navigation target. handleDeepLink takes the link from the intent
 * data or from intent extras, and accepts it only for the expected host. It then hands the link to
 * resolveNavigation, which switches on the first path segment, ignoring case, and passes some
 * branches to the two helper routers below. Card, membership and branch state come from
 * UserSettings and ServiceUrls. Any unmatched or unparsable link yields null, so handleDeepLink
 * returns false and leaves the activity untouched; some branches block the calling thread on
 * repository reads.
 */
package app.deeplink

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.config.ServiceUrls
import app.config.UserSettings
import app.search.CategorySearchConfiguration
import app.search.ResetSearchConfiguration
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.rennoro.detail.BranchOfferDetailActivity
import de.calrorix.meinbudni.ui.rennoro.overview.RennoRoActivity
import de.calrorix.meinbudni.ui.campaign.CampaignDetailActivity
import de.calrorix.meinbudni.ui.cartstage.CartStageActivity
import de.calrorix.meinbudni.ui.content.ContentDetailActivity
import de.calrorix.meinbudni.ui.coupon.hasStarted
import de.calrorix.meinbudni.ui.coupon.isStillValid
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep
import de.calrorix.meinbudni.ui.partner.PartnerDetailActivity
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity
import de.calrorix.meinbudni.ui.search.SearchActivity
import de.calrorix.meinbudni.ui.search.SearchMode
import de.calrorix.meinbudni.ui.shop.ShopDetailActivity
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import kotlinx.coroutines.runBlocking
import logging.Logger
import java.util.UUID

object DeepLinkRouter {


    /**
     * Lowercases without depending on the locale and removes only space characters, so tabs or
     * other whitespace are kept; 'Bio Milch' becomes 'biomilch'.
     */
    private fun normalize(input: String): String =
        input.lowercase().replace(" ", "")

    /**
     * Runs normalize first, so only lowercase umlauts need replacing; 'Süße Äpfel' becomes
     * 'süßeäpfel' and then 'suesseaepfel'.
     */
    private fun transliterate(input: String): String = normalize(input)
        .replace("ä", "ae")
        .replace("ü", "ue")
        .replace("ö", "oe")
        .replace("ß", "ss")

    /**
     * Maps the link's decoded path segments to a Navigation. Any branch that neither returns nor
     * matches ends at the final null, so unknown prefixes, malformed ids and failed lookups all
     * resolve to no navigation. Only the first segment is compared case-insensitively; most deeper
     * segments must match exactly.
     */
    private fun resolveNavigation(uri: Uri, context: Context, configSettings: ServiceUrls, userSettings: UserSettings): Navigation? {
        val pathSegments = uri.pathSegments
        // Shared extras that start empty; only the termine branch writes into them.
        val extras = Bundle()

        if (pathSegments.isNotEmpty()) {
            when (pathSegments[0].lowercase()) {
                "contentbuehne" -> {
                    // A missing or non-numeric id gives null rather than an exception.
                    val contentId = pathSegments.getOrNull(1)?.toLongOrNull()
                    return contentId?.let { ContentDetailActivity.createNavigation(it) }
                }
                "coupons" -> if (pathSegments.size > 1) {
                    // A second segment other than 'details', or 'details' without an id, falls
                    // through to null.
                    when (pathSegments[1].lowercase()) {
                        "details" -> if (pathSegments.size > 2) {
                            // acardo Coupons, addressed by their uuid
                            runCatching { UUID.fromString(pathSegments[2]) }.getOrNull()?.let { couponId ->
                                val acardoStoreDataSource = BelreniaApplication.appComponent.couponRepository
                                // An unparsable UUID makes runCatching yield null, which skips
                                // this block and ends at the final null. runBlocking holds the
                                // calling thread until fetchStores completes. The first coupon
                                // whose uuid matches is kept only if it has started and is still
                                // valid.
                                val acardoCoupon = runBlocking {
                                    acardoStoreDataSource.fetchStores().firstOrNull { coupon -> coupon.uuid == couponId }
                                }?.takeIf { coupon -> coupon.hasStarted() && coupon.isStillValid() }
                                // A usable coupon opens its detail page with the coupon object in
                                // the extras. An unknown, expired or not yet started coupon falls
                                // back to the coupon list instead.
                                acardoCoupon?.let { coupon -> return Navigation(bundleOf("COUPON_DETAIL" to coupon), Navigation.NavigationType.COUPON_DETAIL) }
                                return Navigation(Navigation.NavigationType.COUPONS)
                            }
                        }
                    }
                } else {
                    return Navigation(Navigation.NavigationType.COUPONS)
                }
                "kontakt" -> return Navigation(extras, Navigation.NavigationType.CONTACT_PAGE)
                "deinbudni" -> return deinBelreniaNavigation(uri, context, userSettings.hasCard, userSettings.isServiceOnly, userSettings.isTorteNiaMember)
                "meine-belrenia-karte" -> if (pathSegments.size > 1) {
                    // This is an exact, case-sensitive match; any other second segment ends at
                    // null.
                    if ("bonus-punkte-nachtragen" == pathSegments[1]) {
                        return bonusPointsNavigation(context, userSettings.hasCard, userSettings.isServiceOnly)
                    }
                } else {
                    return if (userSettings.hasCard) {
                        Navigation(Navigation.NavigationType.CARD)
                    } else {
                        Navigation(extras, Navigation.NavigationType.ONBOARDING)
                    }
                }
                "einkaufsliste" -> return Navigation(Navigation.NavigationType.SHOPPING_LIST)
                "scan-and-go" -> return Navigation.getScoNavigation(userSettings)
                "filialen" -> return when {
                    // A bare segment opens the finder; otherwise the second segment is passed on
                    // as an address, and any later segments are ignored.
                    pathSegments.size == 1 -> Navigation(Navigation.NavigationType.SHOP_FINDER)
                    pathSegments[1].isNotEmpty() -> ShopDetailActivity.navigationByAddress(pathSegments[1])
                    else -> null
                }
                "aktionen" -> if (configSettings.noOfferBranches.contains(userSettings.selectedBranchId)) {
                    return RennoRoActivity.createNavigation()
                }
                "angebote" -> if (!configSettings.noOfferBranches.contains(userSettings.selectedBranchId)) {
                    return SearchActivity.createNavigation(SearchMode.NO_FOCUS, ResetSearchConfiguration())
                }
                "wkz" -> return try {
                    // toLong throws on a non-numeric id, and the catch turns that into null; a
                    // missing id also gives null.
                    val campaignId = pathSegments.getOrNull(1)?.toLong()
                    campaignId?.let { CampaignDetailActivity.createCampaignNavigation(it) }
                } catch (e: NumberFormatException) {
                    null
                }
                "home" -> return if (pathSegments.size > 1) {
                    // With no second segment the home screen opens. A second segment other than
                    // 'sortiment' yields null.
                    if ("sortiment" == pathSegments[1]) {
                        if (pathSegments.size > 2) {
                            // Only the last segment is used, so intermediate segments are ignored.
                            // The segment is only normalized, while each product name is also
                            // transliterated, so the segment 'suesseaepfel' matches a product
                            // named 'Süße Äpfel'.
                            val categoryName = normalize(pathSegments.last())
                            // Blocks until the product source emits its first list. If no name
                            // matches, the result is null.
                            BelreniaApplication.appComponent
                                .shoppingListLocalSource
                                .observeAllProducts()
                                .toBlocking()
                                .first()
                                .firstOrNull { transliterate(it.name) == categoryName }
                                ?.let { SearchActivity.createNavigation(SearchMode.NO_FOCUS, CategorySearchConfiguration(it)) }
                        } else {
                            Navigation(Navigation.NavigationType.CATEGORIES_OVERVIEW)
                        }
                    } else return null
                } else {
                    Navigation(extras, Navigation.NavigationType.HOME)
                }
                "termine" -> return if (pathSegments.size > 1) {
                    // The raw second segment becomes the event name; later segments are ignored.
                    extras.putString("de.calrorix.meinbudni.EXTRA_EVENT_NAME", pathSegments[1])
                    Navigation(extras, Navigation.NavigationType.EVENT_DETAIL_PAGE)
                } else {
                    Navigation(extras, Navigation.NavigationType.EVENTS_PAGE)
                }
                "aktion" -> if (pathSegments.size > 1) {
                    try {
                        // The last segment is used as the id. If it fails to parse, the error is
                        // logged and control falls through to null, which is also the result for a
                        // bare 'aktion'.
                        val id = pathSegments.last().toInt()
                        return BranchOfferDetailActivity.createNavigation(id)
                    } catch (e: NumberFormatException) {
                        Logger.d(e, "Could not parse branch offer id")
                    }
                }
                "sortiment" -> if (pathSegments.size > 1) {
                    // The last segment must parse as a Long; otherwise the failure is logged and
                    // the result is null.
                    val productId = pathSegments.last()
                    try {
                        return ProductDetailActivity.navigationFor(productId.toLong())
                    } catch (e: NumberFormatException) {
                        Logger.d(e, "Could not parse product id '%s'", productId)
                    }
                } else {
                    return Navigation(Navigation.NavigationType.CATEGORIES_OVERVIEW)
                }
                "erlebnisbuehne" -> return if (pathSegments.size > 1) {
                    val stageId = pathSegments.last()
                    try {
                        // A non-integer last segment gives null, while a bare segment opens the
                        // home screen.
                        CartStageActivity.createNavigation(stageId.toInt())
                    } catch (e: NumberFormatException) {
                        Logger.d(e, "Could not parse stage id '%s'", stageId)
                        null
                    }
                } else {
                    Navigation(Navigation.NavigationType.HOME)
                }
            }
        }
        // Reached for an empty path, for an unknown first segment and for every branch that did
        // not return.
        return null
    }

    /**
     * Service-only users always get the service page, whatever their card state. Card holders get
     * the bonus points page, flagged for manual entry when camera permission is not granted.
     * Everyone else is sent to onboarding with empty extras.
     */
    private fun bonusPointsNavigation(context: Context, hasCard: Boolean, serviceOnly: Boolean): Navigation {
        if (serviceOnly) {
            return Navigation(Navigation.NavigationType.SERVICE)
        }

        val extras = Bundle()
        return if (hasCard) {
            val hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            // without camera permission the points have to be entered manually
            extras.putBoolean("de.calrorix.meinbudni.EXTRA_ENTER_MANUALLY", !hasCameraPermission)
            Navigation(extras, Navigation.NavigationType.BONUS_POINTS_PAGE)
        } else {
            Navigation(extras, Navigation.NavigationType.ONBOARDING)
        }
    }

    /**
     * Routes links whose first segment the caller already matched, switching on the second segment
     * by exact, case-sensitive match. A lone first segment opens the service page. An unknown
     * second segment, or a branch that does not return, gives null.
     */
    private fun deinBelreniaNavigation(uri: Uri, context: Context, hasCard: Boolean, serviceOnly: Boolean, isTorteNiaMember: Boolean): Navigation? {
        val pathSegments = uri.pathSegments
        val extras = Bundle()
        if (pathSegments.size > 1) {
            when (pathSegments[1]) {
                "belrenia-karte" -> if (pathSegments.size > 2) {
                    when (pathSegments[2]) {
                        "partner-der-belrenia-karte" -> if (pathSegments.size > 3 && "suche" != pathSegments[3]) {
                            // A fourth segment other than 'suche' is treated as a partner name.
                            // With no fourth segment, or with 'suche', the partner list opens.
                            return PartnerDetailActivity.createNavigationByName(pathSegments[3])
                        } else {
                            // For the filter '1,x,3' the ids become [1, 3] and 'x' is logged. A
                            // missing or empty filter adds no ids extra at all.
                            val filterIds = uri.getQueryParameter("filter")

                            val extras = Bundle()
                            if (filterIds?.isNotEmpty() == true) {
                                var ids = ArrayList<Int>()
                                filterIds.split(",")
                                    .forEach {
                                        try {
                                            ids.add(it.toInt())
                                        } catch (e: NumberFormatException) {
                                            Logger.d(e, "Could not parse filter id '%s'", it)
                                        }
                                    }
                                extras.putIntegerArrayList("de.calrorix.meinbudni.EXTRA_FILTER_IDS", ids)
                            }
                            return Navigation(extras, Navigation.NavigationType.PARTNER_LIST_PAGE)
                        }
                        "online-antrag" -> if (!hasCard) {
                            // Only users without a card are sent to registration; card holders
                            // fall through to null.
                            extras.putSerializable("de.calrorix.meinbudni.ONBOARDING_TYPE", OnBoardingStep.REGISTER_NEW_USER)
                            return Navigation(extras, Navigation.NavigationType.ONBOARDING)
                        }
                        "bonuspunkte-nachtragen" -> return bonusPointsNavigation(context, hasCard, serviceOnly)
                    }
                } else {
                    return Navigation(extras, Navigation.NavigationType.ADVANTAGES_PAGE)
                }
                "meinbabyclub" -> return if (pathSegments.size > 2 && "anmelden" == pathSegments[2]) {
                    // Registration is offered only to card holders who are not yet members.
                    // Everyone else, and any link without 'anmelden', gets the detail page.
                    if (hasCard && !isTorteNiaMember) {
                        Navigation(extras, Navigation.NavigationType.BABY_CLUB_REGISTRATION)
                    } else {
                        Navigation(extras, Navigation.NavigationType.BABY_CLUB_DETAIL_PAGE)
                    }
                } else {
                    Navigation(extras, Navigation.NavigationType.BABY_CLUB_DETAIL_PAGE)
                }
                "deinscore" -> return if (hasCard.not()) Navigation(extras, Navigation.NavigationType.SERVICE) else Navigation(extras, Navigation.NavigationType.GREEN_SCORE)

                "bonuspunktekonto" -> return if (hasCard.not()) Navigation(extras, Navigation.NavigationType.SERVICE) else Navigation(extras, Navigation.NavigationType.BONUS_POINTS_ACCOUNT)
            }

        } else {
            return Navigation(extras, Navigation.NavigationType.SERVICE)
        }
        return null
    }

    /**
     * The link is parsed only when the 'type' extra equals 'deeplink.url' and
     * StringChecks.isNullOrEmpty reports the 'url' extra as non-empty; otherwise the result is
     * null. Uri.parse does not validate its input, so a malformed url still yields a Uri, whose
     * host may be null.
     */
    private fun extractDeepLink(intent: Intent): Uri? {
        val type = intent.getStringExtra("type")
        val url = intent.getStringExtra("url")

        return if ("deeplink.url" == type && !StringChecks.isNullOrEmpty(url)) Uri.parse(url) else null
    }

    /**
     * Returns true only when a link was found, its host contains the expected text and it resolved
     * to a Navigation. In that case the activity is finished and the navigation is started from
     * it. In every other case the method returns false and does not touch the activity.
     */
    @JvmStatic
    fun handleDeepLink(activity: Activity, configSettings: ServiceUrls, userSettings: UserSettings): Boolean {
        val intent = activity.intent
        // 1. try the data of the intent
        var deepLink = intent.data
        // 2. alternatively try a url passed as intent extra
        if (deepLink == null) {
            deepLink = extractDeepLink(intent)
        }
        // only links to our own host are handled here
        if (deepLink != null) {
            val host = deepLink.host
            // This is a substring check, so any host containing the expected text passes; a link
            // with no host is rejected.
            if (host != null && host.contains("shop.example")) {
                val navigation = resolveNavigation(deepLink, activity, configSettings, userSettings)
                if (navigation != null) {
                    // finish() only schedules the activity to close, so it can still serve as the
                    // context for navigateTo on the next line.
                    activity.finish()
                    NavigationHelper.navigateTo(activity, navigation)
                    return true
                }
            }
        }
        return false
    }

    // true if the last path segment of the url equals the given segment
    @JvmStatic
    fun matchesLastPathSegment(url1: String?, url2: String?): Boolean {
        // Either argument being null gives false. url2 is not parsed but compared as is,
        // case-sensitively, against the decoded last segment of url1; so '/a/b' and 'b' match, but
        // 'B' does not.
        if (url1 == null || url2 == null) {
            return false
        }
        val segments1 = Uri.parse(url1).pathSegments
        // A url without a path has no segments and gives false.
        return if (segments1.isEmpty()) {
            false
        } else segments1[segments1.size - 1] == url2
    }
}
