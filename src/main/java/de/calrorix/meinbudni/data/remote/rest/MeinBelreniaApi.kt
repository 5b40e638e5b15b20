/*
 * Declares the Retrofit calls of the customer account backend. No annotation names a path, so
 * every call goes to the url argument it receives. Three result styles sit side by side. An
 * Observable or Single of Response emits for any HTTP status, so the caller checks isSuccessful
 * and body() itself. A plain Single or Completable fails with HttpException on a non-2xx status.
 * The suspend functions throw from the coroutine on failure, except getCoupon, which returns the
 * Response for inspection.
 */
package de.calrorix.meinbudni.data.remote.rest

import de.calrorix.meinbudni.model.account.remote.Address
import de.calrorix.meinbudni.model.account.remote.Customer
import de.calrorix.meinbudni.model.account.remote.Email
import de.calrorix.meinbudni.model.account.remote.ResultMsg
import de.calrorix.meinbudni.model.account.remote.SalesInfo
import de.calrorix.meinbudni.model.account.remote.SalesReceiptInput
import de.calrorix.meinbudni.model.account.remote.SalesReceiptResult
import de.calrorix.meinbudni.model.account.remote.SalesReceiptInputResult
import de.calrorix.meinbudni.model.agreement.Agreement
import de.calrorix.meinbudni.model.agreement.UserAgreement
import de.calrorix.meinbudni.model.agreement.UserAgreementUpdate
import de.calrorix.meinbudni.model.authentication.remote.AlternativeAuth
import de.calrorix.meinbudni.model.authentication.remote.AuthData
import de.calrorix.meinbudni.model.authentication.remote.ChangePassword
import de.calrorix.meinbudni.model.authentication.remote.LoginInformation
import de.calrorix.meinbudni.model.common.Coupon
import de.calrorix.meinbudni.model.common.CustomerCard
import de.calrorix.meinbudni.model.common.CustomerCardRequest
import de.calrorix.meinbudni.model.common.remote.CoreData
import de.calrorix.meinbudni.model.common.remote.CouponRequest
import de.calrorix.meinbudni.model.common.remote.CustomerPermissions
import de.calrorix.meinbudni.model.common.remote.DonateRequest
import de.calrorix.meinbudni.model.common.remote.MyStore
import de.calrorix.meinbudni.model.onboarding.remote.Auth
import de.calrorix.meinbudni.model.onboarding.remote.Card
import de.calrorix.meinbudni.model.onboarding.remote.CardInformation
import de.calrorix.meinbudni.model.onboarding.remote.RegistrationData
import de.calrorix.meinbudni.model.tortenia.Child
import de.calrorix.meinbudni.model.tortenia.ChildBirthdayUpdate
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url
import rx.Completable
import rx.Observable
import rx.Single

/**
 * REST interface of the loyalty (customer account) backend. Every call takes its full URL from
 * ServiceUrls, so the interface holds no paths of its own.
 */
interface MeinBelreniaApi {

    // Auth

    @POST
    fun authenticate(@Body auth: Auth, @Url url: String): Observable<Response<AuthData>>

    /**
     * Gives the same Response<AuthData> shape as authenticate, so the caller can handle both
     * sign-in paths with one handler.
     */
    @POST
    fun loginAlternative(@Body auth: AlternativeAuth, @Url url: String): Observable<Response<AuthData>>

    /**
     * Takes the url first and the body second, unlike authenticate. Retrofit binds by annotation,
     * so only the call sites depend on this order.
     */
    @POST
    fun changePassword(@Url url: String, @Body changePassword: ChangePassword): Observable<Response<AuthData>>

    /**
     * Decodes into the same AuthData type as the sign-in calls above.
     */
    @POST
    fun register(@Url url: String, @Body registration: RegistrationData): Observable<Response<AuthData>>

    /**
     * Response<Void> decodes no body, so the caller learns only the status code and headers.
     */
    @POST
    fun login(@Body information: LoginInformation, @Url url: String): Observable<Response<Void>>

    /** Renews the stored token; the source id tells the backend which client asks. */
    @GET
    fun getAuthDataBySource(@Url url: String, @Query("sourceId") sourceId: Int): Observable<Response<AuthData>>

    // Customer

    @GET
    fun getCustomer(@Url url: String): Observable<Response<Customer>>

    @GET
    fun getCoreData(@Url url: String): Observable<Response<CoreData>>

    /**
     * Posts a CoreData and decodes a CoreData from the response body, so the caller gets the
     * backend's copy after the change rather than its own input.
     */
    @POST
    fun updateCoreData(@Body coreData: CoreData, @Url url: String): Observable<Response<CoreData>>

    @POST
    fun updateAddress(@Body address: Address, @Url url: String): Observable<Response<Address>>

    @POST
    fun updateEmail(@Body email: Email, @Url url: String): Observable<Response<Email>>

    /**
     * A PUT with a Void result: success shows only in the status of the Response, and there is no
     * body to check.
     */
    @PUT
    fun updateMyStore(@Url url: String, @Body myStore: MyStore): Observable<Response<Void>>

    /**
     * Uses a Single of the body type, so unlike the Response-wrapped calls above, a non-2xx status
     * surfaces as an error, not as a value.
     */
    @GET
    fun getCustomerPermissions(@Url url: String): Single<CustomerPermissions>

    @GET
    fun getSalesInfo(@Url url: String): Single<SalesInfo>

    @GET
    fun getCardInformation(@Url url: String): Observable<Response<CardInformation>>

    /**
     * Kotlin overload of the suspend getCard below. The Boolean is sent as active=true or
     * active=false, and this version stays on RxJava.
     */
    @GET
    fun getCard(@Url url: String, @Query("active") active: Boolean): Observable<Response<Card>>

    // Customer cards

    @GET
    suspend fun getCustomerCards(@Url url: String): List<CustomerCard>

    /** The newest card of the customer, null when the body is empty. */
    @GET
    suspend fun getCard(@Url url: String): CustomerCard?

    @POST
    suspend fun addCustomerCard(@Url url: String, @Body card: CustomerCardRequest): CustomerCard

    // Agreements

    @GET
    fun getAgreements(@Url url: String): Single<List<Agreement>>

    @GET
    fun getUserAgreements(@Url url: String): Single<List<UserAgreement>>

    /**
     * Sends the whole list as one JSON array body. The Completable completes on a 2xx status and
     * errors otherwise, with no result value.
     */
    @POST
    fun postUserAgreements(@Url url: String, @Body agreements: List<UserAgreementUpdate>): Completable

    // Baby club

    @GET
    fun getChildren(@Url url: String): Single<List<Child>>

    /**
     * A Completable, so no Child comes back from this call.
     */
    @POST
    fun addChild(@Url url: String, @Body child: Child): Completable

    /**
     * Unlike addChild, this PUT returns the changed Child as a Single.
     */
    @PUT
    fun updateChildBirthday(@Url url: String, @Body update: ChildBirthdayUpdate): Single<Child>

    // Receipts, promo codes, coupons, donations

    @POST
    fun updateSalesReceipt(@Body receipt: SalesReceiptInput, @Url url: String): Single<SalesReceiptResult>

    /**
     * Takes the same body type as updateSalesReceipt but wraps the result in Response. A non-2xx
     * status arrives as a value, so the caller must check it before reading body(), which can be
     * null.
     */
    @POST
    fun postSalesReceiptInput(@Body receipt: SalesReceiptInput, @Url url: String): Single<Response<SalesReceiptInputResult>>

    @GET
    fun getResultMessage(@Url url: String): Single<ResultMsg>

    /**
     * Posts with no body at all, so only the URL names the action. The answer decodes into the
     * same ResultMsg as getResultMessage.
     */
    @POST
    fun confirmAction(@Url url: String): Single<ResultMsg>

    /**
     * A rejected redemption with a non-2xx status errors the Single instead of yielding a Coupon.
     */
    @POST
    fun redeemCoupon(@Url url: String, @Body coupon: CouponRequest): Single<Coupon>

    /**
     * The only suspend call that returns a Response, so an error status does not throw. Callers
     * read isSuccessful and body(), which can be null.
     */
    @GET
    suspend fun getCoupon(@Url url: String): Response<Coupon>

    @POST
    fun postDonation(@Url url: String, @Body donation: DonateRequest): Completable
}
