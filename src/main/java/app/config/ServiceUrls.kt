/*
 * Resolves the backend and web addresses and a few default settings by reading keys from the
 * injected ConfigSource, with a hard-coded fallback for each. URL getters go through getConfigUrl,
 * which adds the "urlConfig_" prefix. The default settings and the card-program entries pass their
 * full "defaultConfig_" or "deutschlandCardConfig_" keys directly. Each property is a computed
 * getter, so every read queries the store again and a changed config value shows up without
 * rebuilding this object. Some fallbacks are %s templates: the get… functions fill them, while the
 * public template properties return them unformatted.
 */
package app.config

import configstore.ConfigSource
import javax.inject.Inject

/**
 * Provided by injection. Apart from the shared regex, its only state is configStore.
 */
class ServiceUrls @Inject constructor(
    private val configStore: ConfigSource,
) {

    companion object {
        /**
         * Compiled once and shared. Each match is one run of consecutive digits, so brackets,
         * commas, spaces and minus signs in a configured list are skipped.
         */
        private val digitsPattern = Regex("\\d+")
    }

    //urlConfig
    val webForgottenPasswordUrl
        get() = getConfigUrl("webForgottenPassword", "https://www.drugstore.example/meine-kundenkarte/passwort-vergessen/")

    /**
     * Falls back to the same address as customerCardsUrl, but under its own key, so the two can be
     * configured apart. The one (active) card of the customer is read from here.
     */
    val cardsUrl
        get() = getConfigUrl("nexloyCards", "https://loyalty-rest.api.example/customer/cards")

    val getInviteUrl
        get() = getConfigUrl("shoppingListInvite","https://order.shop-backend.example/shoppinglists/invitations/invite")

    val randomPartnersUrl
        get() = getConfigUrl("partnersRandom", "https://infra.shop-backend.example/partners/random")

    /**
     * The template has two %s slots, filled in order with promotion id and then branch id by
     * getPromotionArticlesUrl. A configured override must keep both slots in that order.
     */
    val promotionArticlesUrl get() = getConfigUrl(
        "promotionArticles",
        "https://customer.shop-backend.example/customer/promotions/%s?branchId=%s"
    )
    /**
     * This fallback already carries a query string, as do the ones for latestAgreementsUrl,
     * torteNiaChildrenUrl and updateUserAgreementsUrl. Any parameter appended to it therefore has
     * to be joined with "&".
     */
    val customerCouponUrl: String get() = getConfigUrl("nexloyCustomerCoupon", "https://loyalty-rest.api.example/coupon/customer-coupon?sourceId=2")
    val customerCouponsUrl: String get() = getConfigUrl("acardoCoupons", "https://coupon-backend.example/coupons")
    val allBranchesUrl: String get() = getConfigUrl("allBranches", "https://infra.shop-backend.example/branches")
    val finePrintsUrl: String get() = getConfigUrl("finePrints", "https://content.shop-backend.example/v2/fineprints")
    val brivaVoUrl: String get() = getConfigUrl("brivaVo", "https://customer.shop-backend.example/customer/green-score")
    val scoApiUrl: String get() = getConfigUrl("scoApi", "https://sco.shop-backend.example/sco")
    val bonusPointsUrl: String get() = getConfigUrl("bonusPoints", "https://customer.shop-backend.example/customer/bonus-points")
    val renewTokenUrl: String get() = getConfigUrl("nexloyRenewToken", "https://loyalty-rest.api.example/renew-token")
    val checkoutSurveyUrl: String get() = getConfigUrl("scoCheckoutSurvey", "https://prot.typeform.com/to/CZMssoip")
    val topArticlesUrl: String get() = getConfigUrl("topArticles", "https://content.shop-backend.example/articles/v3/toparticles")
    val gigaCategoriesUrl: String get() = getConfigUrl("gigaCategories", "https://content.shop-backend.example/sort/categories")
    val serviceImprintUrl: String get() = getConfigUrl("serviceImprint", "https://config-cdn.shop-backend.example/shop/static/v5.25/imprint.json")
    /**
     * A template whose source and width slots are not filled in this class. Callers format it
     * themselves, e.g. format(imageUrl, 300), and the source is inserted as given, without URL
     * encoding.
     */
    val itsResizeByWidthUrl: String get() = getConfigUrl("itsResizeByWidth", "https://its.shop-backend.example/?src=%s&width=%s")
    val loginInformationUrl: String get() = getConfigUrl("nexloyLoginInformation", "https://loyalty-rest.api.example/customer/login-information")
    val rennoRoBerlinUrl: String get() = getConfigUrl("rennoRoBerlin", "https://content.shop-backend.example/offers/berlin")
    val shoppingListParticipantsUrl: String get() = getConfigUrl("shoppingListParticipantsInfo", "https://order.shop-backend.example/shoppinglists/members")
    val partnerCategoriesUrl: String get() = getConfigUrl("partnerCategories", "https://infra.shop-backend.example/partners/categories")
    val serviceContactUrl: String get() = getConfigUrl("serviceContact", "https://config-cdn.shop-backend.example/shop/static/v5.25/contact.json")
    val authUrl: String get() = getConfigUrl("nexloyAuth", "https://loyalty-rest.api.example/auth")
    val serviceLinksUrl: String get() = getConfigUrl("serviceLinks", "https://config-cdn.shop-backend.example/shop/static/v5.25/yourshop.json")
    val homePageUrl: String get() = getConfigUrl("homePage", "https://content.shop-backend.example/v3/home")
    val syvoLiaSearchUrl: String get() = getConfigUrl("syvoLia", "https://content.shop-backend.example/articles/v2/search")
    val webPeldaRelInfoUrl: String get() = getConfigUrl("webPeldaRelInfo", "https://www.drugstore.example/peldarel")
    val syvoLiaRecommendationsUrl: String get() = getConfigUrl("syvoLiaRecommendations", "https://content.shop-backend.example/articles/v2/recommendations")
    val feedbackRatingPurchaseUrl: String get() = getConfigUrl("feedbackRatingPurchase", "https://feedback.shop-backend.example/rating/purchase")
    val updateAddressUrl: String get() = getConfigUrl("nexloyUpdateAddress", "https://loyalty-rest.api.example/customer/address/update")
    val webSealMoreInfoUrl: String get() = getConfigUrl("webSealMoreInfo", "https://www.drugstore.example/unternehmen/article/siegel")
    val updateCoreDataUrl: String get() = getConfigUrl("nexloyUpdateCoreData", "https://loyalty-rest.api.example/customer/core-data/update")
    val webGuidanceSystemMoreInfoUrl: String get() = getConfigUrl("webGuidanceSystemMoreInfo", "https://drugstore.example/wegweiser")
    val changePasswordUrl: String get() = getConfigUrl("nexloyChangePassword", "https://loyalty-rest.api.example/change-password")
    val bonusHistoryUrl: String get() = getConfigUrl("bonusHistory", "https://customer.shop-backend.example/customer/bonus-history")
    val updateEmailUrl: String get() = getConfigUrl("nexloyUpdateEmail", "https://loyalty-rest.api.example/customer/e-mail/update")
    val latestAgreementsUrl: String get() = getConfigUrl("nexloyLatestAgreementsUrl", "https://loyalty-rest.api.example/type/agreement-version?latest=true")
    val homePageLoggedInUrl: String get() = getConfigUrl("homePageLoggedIn", "https://content.shop-backend.example/v4/home/loggedin")
    /**
     * The same kind of template as itsResizeByWidthUrl, with a height in the second slot.
     */
    val itsResizeByHeightUrl: String get() = getConfigUrl("itsResizeByHeight", "https://its.shop-backend.example/?src=%s&height=%s")
    val guideSystemUrl: String get() = getConfigUrl("guideSystem", "https://content.shop-backend.example/v2/guide-teaser")
    val userAgreementUrl: String get() = getConfigUrl("nexloyUserAgreementsUrl", "https://loyalty-rest.api.example/customer/agreement")
    val so1OptInUrl: String get() = getConfigUrl("so1OptIn", "https://content.shop-backend.example/customer/optin")
    val productByGtinUrl: String get() = getConfigUrl("gtinSearch", "https://content.shop-backend.example/articles/v3/gtin")
    val syvoLiaSuggestUrl: String get() = getConfigUrl("syvoLiaSuggest", "https://content.shop-backend.example/articles/v2/suggest")
    val registrationUrl: String get() = getConfigUrl("nexloyRegistration", "https://loyalty-rest.api.example/registration/e-mail-registration-plus")
    val torteNiaTeaserUrl: String get() = getConfigUrl("torteNiaTeaser", "https://content.shop-backend.example/tortenia/teaser")
    val customerCardsUrl: String get() = getConfigUrl("nexloyGetCustomerCards", "https://loyalty-rest.api.example/customer/cards")
    val shoppingListLeaveUrl: String get() = getConfigUrl("shoppingListLeave", "https://order.shop-backend.example/shoppinglists/leave")
    val sendSalesReceiptUrl: String get() = getConfigUrl("sendSalesReceipt", "https://customer.shop-backend.example/customer/receipt")
    /**
     * Its fallback is userAgreementUrl's path plus a sourceId query. The two use separate keys, so
     * overriding one leaves the other unchanged.
     */
    val updateUserAgreementsUrl: String get() = getConfigUrl("nexloyUpdateUserAgreementsUrl", "https://loyalty-rest.api.example/customer/agreement?sourceId=2")
    val servicesUrl: String get() = getConfigUrl("services", "https://infra.shop-backend.example/branches/services")
    val eventsUrl: String get() = getConfigUrl("events", "https://cms.shop-backend.example/rest/published/branchEvent/")
    val customerUrl: String get() = getConfigUrl("nexloyGetCustomer", "https://loyalty-rest.api.example/customer")
    val alternativeAuthUrl: String get() = getConfigUrl("nexloyAlternativeAuth", "https://loyalty-rest.api.example/auth-alternative")
    val shoppingListItemsUrl: String get() = getConfigUrl("shoppingListItems", "https://order.shop-backend.example/shoppinglists/items")
    /**
     * Returned raw. getPushSubscribeUrlFor adds the missing trailing slash before appending a
     * path.
     */
    val pushSubscribeUrl: String get() = getConfigUrl("pushSubscribe", "https://push.shop-backend.example/v2/api/device")
    val torteNiaChildrenUrl: String get() = getConfigUrl("nexloyTorteNiaChildren", "https://loyalty-rest.api.example/myBaby/child?onlyActive=true")
    val shoppingListInvitesUrl: String get() = getConfigUrl("shoppingListInvites", "https://order.shop-backend.example/shoppinglists/invitations")
    val customerPermissionUrl: String get() = getConfigUrl("nexloyCustomerPermission", "https://loyalty-rest.api.example/customer/permission")
    val shoppingListInviteDeclineUrl: String get() = getConfigUrl("shoppingListInviteDecline", "https://order.shop-backend.example/shoppinglists/invitations/decline")
    val customerDonateUrl: String get() = getConfigUrl("nexloyCustomerDonate", "https://loyalty-rest.api.example/customer/donate/new")
    val peldaRelOrderUrl: String get() = getConfigUrl("peldaRelOrder", "https://order.shop-backend.example/peldarel/order/articles")
    val partnersUrl: String get() = getConfigUrl("partners", "https://infra.shop-backend.example/partners")
    val shoppingListInviteAcceptUrl: String get() = getConfigUrl("shoppingListInviteAccept", "https://order.shop-backend.example/shoppinglists/invitations/accept")
    val priceGroupOffersUrl: String get() = getConfigUrl("priceGroupOffers", "https://content.shop-backend.example/articles/v3/pricegroup/offers")
    /**
     * A one-slot template that is not formatted in this class, so callers must fill the %s.
     */
    val myStoreUrl: String get() = getConfigUrl("nexloyCustomerMyStore", "https://loyalty-rest.api.example/customer/my-store/%s")
    /**
     * The only address with no fallback: it passes through getConfigUrlOrNull, so callers must
     * handle a null result.
     */
    val feedbackRatingShopTeaserUrl: String? get() = getConfigUrlOrNull("feedbackRatingShopTeaser")
    val salesInfoUrl: String get() = getConfigUrl("nexloyGetSalesInfo", "https://loyalty-rest.api.example/customer/sale-info")
    val shoppingListUrl: String get() = getConfigUrl("shoppingList", "https://order.shop-backend.example/shoppinglists")
    val coreDataUrl: String get() = getConfigUrl("nexloyGetCoreData", "https://loyalty-rest.api.example/customer/core-data")

    //defaultConfig
    fun getShoppingListSharingFooter(defaultFooter: String): String = configStore.getString("defaultConfig_shoppingListSharingFooter", defaultFooter)
    val defaultShopId get() = configStore.getInt("defaultConfig_defaultShopId", 101)
    /**
     * Read separately from bonusPointsMinRedeem, whose fallback is 25000. This class never
     * compares the two.
     */
    val bonusPointsMaxRedeem get() = configStore.getInt("defaultConfig_bonusPointsMaxRedeem", 50000)
    val torteNiaPartnersId get() = configStore.getInt("defaultConfig_torteNiaPartners", 3334)
    val serviceHotline: String get() = configStore.getString("defaultConfig_serviceHotline", "040 / 12 34 56 78")
    // branch ids are read as the digit groups of the configured list
    val clickAndCollectBranches get() = configStore.getString("defaultConfig_clickAndCollectBranches", "[]")!!
        .let { branchList ->
                digitsPattern.findAll(branchList)
                    .mapNotNull { it.value.toIntOrNull() }
                    .toList()
            }
    val serviceEmail: String get() = configStore.getString("defaultConfig_serviceEmail", "info@drugstore.example")
    val bonusPointsMinRedeem get() = configStore.getInt("defaultConfig_bonusPointsMinRedeem", 25000)
    /**
     * For the header and the footer, the caller supplies the fallback text. The other defaults
     * fall back to constants here.
     */
    fun getShoppingListSharingHeader(defaultHeader: String): String = configStore.getString("defaultConfig_shoppingListSharingHeader", defaultHeader)
    /**
     * Parsed like clickAndCollectBranches. The fallback "[]" has no digits and gives an empty
     * list. "[12, 305,x7]" gives [12, 305, 7], "-4" gives 4, and a digit run too large for Int,
     * such as 99999999999, is dropped by toIntOrNull.
     */
    val noOfferBranches
        get() = configStore.getString("defaultConfig_noOfferBranches", "[]".toString())!!
            .let { branchList ->
                    digitsPattern.findAll(branchList)
                        .mapNotNull { it.value.toIntOrNull() }
                        .toList()
                }

    // deutschlandCardConfig
    val validateCardApiUrl: String get() = configStore.getString("deutschlandCardConfig_apiValidateCard", "https://wps.deutschlandcard.de/dlc-integration/app-partner/v2/members/checkCardNumber")
    /**
     * Like the other entries in this group, it is read with its full key rather than through
     * getConfigUrl, so no "urlConfig_" prefix is added.
     */
    val forgottenPasswordUrl: String get() = configStore.getString("deutschlandCardConfig_forgottenPasswordUrl", "https://www.deutschlandcard.de/haeufige-fragen/kundenservice/pin-beantragen-oder-veraendern")
    val registerUrl: String get() = configStore.getString("deutschlandCardConfig_registerUrl", "https://www.deutschlandcard.de/registrierung")
    /**
     * Its fallback equals bonusPointsUrl's, but it has its own key, so the two can be configured
     * apart.
     */
    val pointsApiUrl: String get() = configStore.getString("deutschlandCardConfig_apiPoints", "https://customer.shop-backend.example/customer/bonus-points")
    val loginApiUrl: String get() = configStore.getString("deutschlandCardConfig_apiLogin", "https://wps.deutschlandcard.de/dlc-integration/app-partner/v2/members/login")

    /**
     * Appends a slash only when the base lacks one, then appends path verbatim. Base
     * ".../v2/api/device" with path "abc" gives ".../v2/api/device/abc". A path starting with "/"
     * yields a double slash, and a null path is appended as the text "null".
     */
    fun getPushSubscribeUrlFor(path: String?): String {
        val pushSubscribeUrl = pushSubscribeUrl.let { if (it.endsWith("/")) it else "$it/" }
        return pushSubscribeUrl + path
    }

    /**
     * With the fallback template, promotionId 77 and branchId 101 give
     * ".../customer/promotions/77?branchId=101".
     */
    fun getPromotionArticlesUrl(promotionId: Long, branchId: Int): String = promotionArticlesUrl.format(promotionId, branchId)

    /**
     * The action code is inserted as given, without URL encoding. The same holds for
     * getPromoValidateUrl.
     */
    fun getPromoRedeemUrl(actionCode: String): String = getConfigUrl("promoRedeem", "https://loyalty-rest.api.example/promo/redeem/%s").format(actionCode)

    fun getPromoValidateUrl(actionCode: String): String = getConfigUrl("promoValidate", "https://loyalty-rest.api.example/promo/validate/%s").format(actionCode)

    /**
     * Ids are joined with commas in the set's iteration order, so {5, 9} gives
     * ".../multiple/id/5,9". An empty set leaves the URL ending in ".../multiple/id/".
     */
    fun getMultipleProductsUrl(productIds: Set<Long>): String = getConfigUrl("multipleProductById", "https://content.shop-backend.example/articles/v3/multiple/id/%s").format(productIds.joinToString(","))

    /**
     * Uses its own key and a one-slot template, separate from the plain sendSalesReceiptUrl.
     */
    fun sendSalesReceiptInputUrl(customerCard: String): String = getConfigUrl("nexloySendSalesReceiptInput", "https://loyalty-rest.api.example/customer/receipt/%s").format(customerCard)

    /**
     * This and the single-id builders below each format a one-slot template. A configured override
     * without %s ignores the argument, while one with an extra %s throws
     * MissingFormatArgumentException.
     */
    fun getCartStageDetailUrl(nextStageFulfillmentId: Int): String = getConfigUrl("cartStageDetail", "https://content.shop-backend.example/stage/v2/%s").format(nextStageFulfillmentId)

    /**
     * Branch id fills the first slot and gtin the second, so 101 and 4000000000000 give
     * ".../stock/v2/101/4000000000000".
     */
    fun getStockBranchUrl(branchId: Int, gtin: Long): String = getConfigUrl("stockBranch", "https://stock.shop-backend.example/stock/v2/%s/%s").format(branchId, gtin)

    fun getStockProductUrl(articleId: Long): String = getConfigUrl("stockProduct", "https://stock.shop-backend.example/stock/v2/article/%s").format(articleId)

    fun getPartnerByCategoryUrl(id: Int): String = getConfigUrl("partnerByCategory", "https://infra.shop-backend.example/partners/category-id/%s").format(id)

    /**
     * The card number is inserted as given, without URL encoding.
     */
    fun getCardInformationUrl(belreniaCardNumber: String): String = getConfigUrl("nexloyCardInformation", "https://loyalty-rest.api.example/customer/card-information/%s").format(belreniaCardNumber)

    fun getBranchUrl(branchId: Int): String = getConfigUrl("branch", "https://infra.shop-backend.example/branches/%s").format(branchId)

    fun getBranchOfferDetailUrl(offerId: Int): String = getConfigUrl("branchOfferDetail", "https://content.shop-backend.example/offers/v2/%s").format(offerId)

    fun getCampaignUrl(campaignId: Long): String = getConfigUrl("campaignById", "https://content.shop-backend.example/v2/campaign/%s").format(campaignId)

    fun getContentUrl(contentId: Long): String = getConfigUrl("contentById", "https://content.shop-backend.example/v2/content/%s").format(contentId)

    fun getProductUrl(productId: Long): String = getConfigUrl("productById", "https://content.shop-backend.example/articles/v3/%s").format(productId)

    fun getProductsByPriceGroupUrl(priceGroup: String): String = getConfigUrl("productsByPriceGroup", "https://content.shop-backend.example/articles/v3/pricegroup/%s").format(priceGroup)

    fun getPartnerUrl(id: Int): String = getConfigUrl("partnerById", "https://infra.shop-backend.example/partners/%s").format(id)

    fun getTorteNiaChildUpdateUrl(childId: Long): String = getConfigUrl("nexloyTorteNiaChildUpdate", "https://loyalty-rest.api.example/myBaby/child/%s").format(childId)


    // configured value under "urlConfig_<key>", or the given fallback
    private fun getConfigUrl(key: String, fallback: String): String =
        configStore.getString("urlConfig_$key", fallback)

    /**
     * Same prefix as getConfigUrl, but null is passed as the fallback, so an unset key yields null
     * instead of a default address.
     */
    private fun getConfigUrlOrNull(key: String): String? =
        configStore.getString("urlConfig_$key", null)




}
