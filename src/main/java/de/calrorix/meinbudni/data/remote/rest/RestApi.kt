/*
 * Declares the Retrofit calls of the shop backend, each sent to the full url argument because no
 * annotation names a path. Results come in four shapes. Response-wrapped Observables and Singles
 * deliver every HTTP status as a value. A plain Observable or Single fails with HttpException on a
 * non-2xx status. A Completable only signals success or failure. getShop returns a Call that sends
 * nothing until it is executed or enqueued. Calls with an auth or accessToken parameter put that
 * string into the header exactly as given, so the caller builds the full value.
 */
package de.calrorix.meinbudni.data.remote.rest

import de.calrorix.meinbudni.model.account.remote.SalesReceipt
import de.calrorix.meinbudni.model.account.remote.SalesReceiptResult
import de.calrorix.meinbudni.model.branchoffer.BranchOffer
import de.calrorix.meinbudni.model.branchoffer.BranchOfferDetail
import de.calrorix.meinbudni.model.budnicard.CardAccountData
import de.calrorix.meinbudni.model.campaign.remote.CampaignDetail
import de.calrorix.meinbudni.model.cartstage.CartStageDetail
import de.calrorix.meinbudni.model.common.remote.BrivaVo
import de.calrorix.meinbudni.model.common.remote.CoreBonusPoints
import de.calrorix.meinbudni.model.common.remote.FinePrint
import de.calrorix.meinbudni.model.common.remote.Partner
import de.calrorix.meinbudni.model.common.remote.PartnerCategory
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Promotions
import de.calrorix.meinbudni.model.common.remote.SortCategories
import de.calrorix.meinbudni.model.feedback.BranchRatingFeedbackBody
import de.calrorix.meinbudni.model.partner.PartnerDetail
import de.calrorix.meinbudni.model.peldarel.PeldaRelOrder
import de.calrorix.meinbudni.model.productdetail.ProductDetail
import de.calrorix.meinbudni.model.productdetail.remote.Stock
import de.calrorix.meinbudni.model.push.remote.PushApiResponse
import de.calrorix.meinbudni.model.push.remote.PushConfiguration
import de.calrorix.meinbudni.model.search.ArticleContainerResult
import de.calrorix.meinbudni.model.search.SyvoLiaRecommendationQuery
import de.calrorix.meinbudni.model.search.SyvoLiaRecommendationResult
import de.calrorix.meinbudni.model.search.SyvoLiaRequest
import de.calrorix.meinbudni.model.search.SyvoLiaResponse
import de.calrorix.meinbudni.model.search.SyvoLiaSuggestionQuery
import de.calrorix.meinbudni.model.search.SyvoLiaSuggestionResult
import de.calrorix.meinbudni.model.service.remote.ContactPage
import de.calrorix.meinbudni.model.service.remote.DeutschlandCardBonusPoints
import de.calrorix.meinbudni.model.service.remote.EventContainer
import de.calrorix.meinbudni.model.service.remote.ImprintPrivacy
import de.calrorix.meinbudni.model.service.remote.ServiceGroup
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.model.shop.remote.Services
import de.calrorix.meinbudni.model.startpage.remote.ContentObnetia
import de.calrorix.meinbudni.model.startpage.remote.GuideTeaser
import de.calrorix.meinbudni.model.startpage.remote.MyTorteNiaAd
import de.calrorix.meinbudni.model.startpage.remote.StartPage
import optin.OptInResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url
import rx.Completable
import rx.Observable
import rx.Single

/**
 * REST interface of the shop backend (content, articles, branches, partners, stock, push and the
 * customer endpoints that take a bearer token). Every call takes its full URL from ServiceUrls.
 */
interface RestApi {

    // Start page and content

    @GET
    fun getStartPage(@Url url: String, @Query("branchId") branchId: Int): Observable<Response<StartPage>>

    /** Same start page, read for the login teasers. */
    @GET
    fun getCachedStartPage(@Url url: String, @Query("branchId") branchId: Int): Observable<Response<StartPage>>

    @GET
    fun getStartPageForCard(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Query("cardNumber") cardNumber: String?,
        @Query("customerId") customerId: String?
    ): Observable<Response<StartPage>>

    /**
     * Uses the plain body type, so unlike getStartPage, an error status fails the Observable
     * rather than arriving as a Response.
     */
    @GET
    fun getContentTeaser(@Url url: String): Observable<ContentObnetia>

    @GET
    fun getCampaignDetail(@Url url: String): Observable<Response<CampaignDetail>>

    @GET
    fun getGuideTeaser(@Url url: String): Observable<GuideTeaser>

    /**
     * This call and the following Single calls emit the decoded body once or fail; there is no
     * Response to inspect.
     */
    @GET
    fun getCartStage(@Url url: String): Single<CartStageDetail>

    @GET
    fun getTorteNiaAd(@Url url: String): Single<MyTorteNiaAd>

    /**
     * Decodes a JSON array into a list of BranchOffer, so an empty array gives an empty list
     * rather than an error.
     */
    @GET
    fun getRennoRo(@Url url: String): Single<List<BranchOffer>>

    @GET
    fun getBranchOfferDetail(@Url url: String): Single<BranchOfferDetail>

    @GET
    fun getGigaCategories(@Url url: String): Observable<SortCategories>

    // Static service pages

    @GET
    fun getServiceLinks(@Url url: String): Observable<List<ServiceGroup>>

    @GET
    fun getContactPage(@Url url: String): Observable<ContactPage>

    @GET
    fun getImprintPrivacy(@Url url: String): Observable<ImprintPrivacy>

    @GET
    fun getEvents(@Url url: String): Observable<EventContainer>

    /**
     * customerId is a non-null String here, while other calls take it as nullable or as a Long. An
     * empty string is still sent, as customerId= with no value.
     */
    @GET
    fun getFinePrint(
        @Url url: String,
        @Query("customerId") customerId: String,
        @Query("branchId") branchId: Int
    ): Observable<List<FinePrint>>

    // Articles and search

    @GET
    fun getProductForBranch(@Url url: String, @Query("branchId") branchId: Int): Observable<Response<ProductDetail>>

    @GET
    fun getProducts(@Url url: String, @Query("branchId") branchId: Int): Single<List<Product>>

    /**
     * Takes the same arguments as getProducts but wraps the list in Response. The caller sees
     * status and headers and must check body() for null.
     */
    @GET
    fun getProductsResponse(@Url url: String, @Query("branchId") branchId: Int): Observable<Response<List<Product>>>

    /**
     * A null gtin drops the gtin parameter, leaving only branchId in the query.
     */
    @GET
    fun getProductByGtin(
        @Url url: String,
        @Query("branchId") branchId: Int,
        @Query("gtin") gtin: String?
    ): Observable<Response<Product>>

    /**
     * offset and limit are non-null Int, so both always appear, for example offset=0&limit=20
     * alongside branchId.
     */
    @GET
    fun getArticles(
        @Url url: String,
        @Query("branchId") branchId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Observable<ArticleContainerResult>

    /**
     * Takes the same query as getProducts, but the caller supplies the Authorization value, so the
     * request does not depend on a client-wide header.
     */
    @GET
    fun getProductsWithAuth(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Query("branchId") branchId: Int
    ): Single<List<Product>>

    @GET
    fun getPromotions(@Url url: String): Single<Promotions>

    /**
     * This call and the two below send their query as a JSON POST body rather than URL parameters,
     * encoded with the Gson from NetworkModule.
     */
    @POST
    fun postSyvoLiaSearch(@Url url: String, @Body request: SyvoLiaRequest): Single<SyvoLiaResponse>

    @POST
    fun getSyvoLiaRecommendations(@Url url: String, @Body query: SyvoLiaRecommendationQuery): Single<SyvoLiaRecommendationResult>

    @POST
    fun getSyvoLiaSuggestions(@Url url: String, @Body query: SyvoLiaSuggestionQuery): Single<SyvoLiaSuggestionResult>

    // Stock

    @GET
    fun getStocks(@Url url: String): Observable<Response<List<Stock>>>

    /**
     * Wrapped in Response, so a 404 arrives as a Response with a null body(), not as an error.
     */
    @GET
    fun getStock(@Url url: String): Observable<Response<Stock>>

    // Branches

    @GET
    fun getNearbyShops(
        @Url url: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("customerGroup") customerGroup: String?
    ): Observable<Response<List<BelreniaShop>>>

    /**
     * Returns a Retrofit Call instead of an Rx type. Nothing is sent until execute() blocks or
     * enqueue() runs it, and a Call runs only once, so a repeat needs clone().
     */
    @GET
    fun getShop(@Url url: String): Call<BelreniaShop>

    /**
     * Takes the same URL as getShop but returns a Single of Response, which emits for any status
     * and errors only when no response arrives.
     */
    @GET
    fun getShopResponse(@Url url: String): Single<Response<BelreniaShop>>

    @GET
    fun getServices(@Url url: String): Observable<Response<Services>>

    /**
     * With Response<Void>, the outcome of the rating is only the status code; no body is decoded.
     */
    @POST
    fun postBranchRating(@Url url: String, @Body body: BranchRatingFeedbackBody): Observable<Response<Void>>

    // Partners

    @GET
    fun getPartner(@Url url: String): Observable<Response<Partner>>

    @GET
    fun getPartners(@Url url: String, @Query("branchId") branchId: Int): Observable<Response<List<Partner>>>

    @GET
    fun getPartnerCategories(@Url url: String): Observable<Response<List<PartnerCategory>>>

    /**
     * torteNia and partnerType are left out when null. For example, null, 3 and branchId 7 send
     * partnerType=3&branchId=7.
     */
    @GET
    fun getRandomPartners(
        @Url url: String,
        @Query("torteNia") torteNia: Boolean?,
        @Query("partnerType") partnerType: Int?,
        @Query("branchId") branchId: Int
    ): Single<List<Partner>>

    /**
     * Here torteNia is non-null, so it is always sent as true or false.
     */
    @GET
    fun getTorteNiaPartners(
        @Url url: String,
        @Query("branchId") branchId: Int,
        @Query("torteNia") torteNia: Boolean
    ): Observable<Response<List<Partner>>>

    // Customer (token in the Authorization header)

    @GET
    fun getCustomerInfo(@Url url: String, @Query("customerId") customerId: Long): Observable<Response<OptInResponse>>

    /**
     * The plain Observable errors on a non-2xx status, so a rejected token ends the stream with
     * HttpException instead of emitting a value.
     */
    @GET
    fun getCardAccount(@Url url: String, @Header("Authorization") auth: String): Observable<CardAccountData>

    @GET
    fun getCoreBonusPoints(@Url url: String, @Header("Authorization") auth: String): Single<CoreBonusPoints>

    /**
     * The token goes in the header and customerId in the query; both are required non-null Strings
     * here.
     */
    @GET
    fun getBonusPoints(
        @Url url: String,
        @Header("Authorization") auth: String,
        @Query("customerId") customerId: String
    ): Single<DeutschlandCardBonusPoints>

    @GET
    fun getBrivaVo(@Url url: String, @Header("Authorization") auth: String): Single<BrivaVo>

    /**
     * Unlike the receipt calls of MeinBelreniaApi, this one carries its own Authorization value
     * and wraps the result in Response.
     */
    @POST
    fun postSalesReceipt(
        @Body receipt: SalesReceipt,
        @Url url: String,
        @Header("Authorization") auth: String
    ): Observable<Response<SalesReceiptResult>>

    @POST
    fun placePeldaRelOrder(
        @Url url: String,
        @Body order: PeldaRelOrder,
        @Header("Authorization") accessToken: String?,
        @Header("X-Card-Number") cardNumber: String?
    ): Completable

    // Push

    @POST
    fun registerPush(@Url url: String, @Body configuration: PushConfiguration): Single<PushApiResponse>

    /**
     * Sends the same PushConfiguration body as registerPush; only the HTTP method differs in this
     * declaration.
     */
    @PUT
    fun updatePush(@Url url: String, @Body configuration: PushConfiguration): Single<PushApiResponse>

    /**
     * A DELETE with no body. Response<Void> lets the caller check the status, since the Single
     * also emits for error statuses.
     */
    @DELETE
    fun deletePush(@Url url: String): Single<Response<Void>>
}
