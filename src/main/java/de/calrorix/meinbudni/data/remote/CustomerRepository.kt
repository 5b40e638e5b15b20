/*
 * Talks to the loyalty backend for a logged-in customer and mirrors what it returns into the
 * shared preferences. After a successful login response, app data is fetched, a digital card is
 * looked up or created when the customer type asks for one, and only then is the customer loaded
 * and its core data stored. Action codes are validated and redeemed through a chain of Func1
 * handlers, and coupons and receipts go through their own endpoints. Coroutine calls are bridged
 * into RxJava with runBlocking, so those Rx chains block the thread they run on.
 */
package de.calrorix.meinbudni.data.remote

import errors.ApiException
import errors.UnauthorizedException
import errors.UserExistsException
import app.config.CardNumber
import app.config.ServiceUrls
import app.config.UserSettings
import app.shops.ErrorLogAction
import com.google.gson.Gson
import de.calrorix.meinbudni.data.remote.rest.MeinBelreniaApi
import de.calrorix.meinbudni.model.account.remote.Customer
import de.calrorix.meinbudni.model.account.remote.ResultMsg
import de.calrorix.meinbudni.model.account.remote.SalesReceiptInput
import de.calrorix.meinbudni.model.account.remote.SalesReceiptInputResult
import de.calrorix.meinbudni.model.common.Coupon
import de.calrorix.meinbudni.model.common.CustomerCard
import de.calrorix.meinbudni.model.common.CustomerCardRequest
import de.calrorix.meinbudni.model.common.CustomerCardType
import de.calrorix.meinbudni.model.common.remote.CoreData
import org.threeten.bp.Clock
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.Single
import rx.functions.Func1
import login.ActionCodeResult
import schedulers.IoScheduler

class CustomerRepository @Inject constructor(
    nexloyRestApi: MeinBelreniaApi,
    configSettings: ServiceUrls,
    userSettings: UserSettings,
    gson: Gson,
    clock: Clock
) : BaseRemoteDataSource(nexloyRestApi, configSettings, userSettings, gson, clock) {

    fun fetchCoupon(): Single<Coupon?> {
        // runBlocking inside fromCallable bridges the suspend call: the subscribing thread blocks
        // until loadCoupon finishes, and an HttpException it throws reaches the subscriber as
        // onError.
        return Single.fromCallable {
            runBlocking {
                loadCoupon()
            }
        }
    }

    fun loginResponseAction(): Func1<Response<*>, Observable<Response<Customer>>> {
        return Func1 { authDataResponse: Response<*> -> handleLoginResponse(authDataResponse) }
    }

    private fun handleLoginResponse(authDataResponse: Response<*>): Observable<Response<Customer>> {
        // On success, app data and any card creation come before the customer fetch; 401 and 424
        // map to their own exception types, and every other failing code maps to ApiException with
        // the HTTP message.
        return if (authDataResponse.isSuccessful) {
            subscribeCustomerData()
                .toObservable()
                .flatMap { this.fetchCustomerAfterLogin(it) }
        } else if (authDataResponse.code() == 401) {
            Observable.error(UnauthorizedException("Login failed: Unauthorized", authDataResponse))
        } else if (authDataResponse.code() == 424) {
            Observable.error(UserExistsException("User exits", authDataResponse))
        } else {
            Observable.error(ApiException("Login failed: " + authDataResponse.message(), authDataResponse))
        }
    }

    private fun fetchCustomerAfterLogin(coreData: CoreData): Observable<Response<Customer>> {
        // The core data is not read here; taking it only makes the customer request wait until
        // subscribeCustomerData has emitted.
        return fetchCustomer()
    }

    fun redeemActionCode(actionCode: String): Single<ResultMsg> {
        return api.getResultMessage(endpoints.getPromoValidateUrl(actionCode))
    }

    fun redeemResponseAction(actionCode: String?): Func1<Response<*>, Observable<Response<*>>> {
        return Func1 { response: Response<*> -> handleRedeemResponse(actionCode, response) }
    }

    private fun handleRedeemResponse(
        actionCode: String?,
        completeUserDataResponse: Response<*>
    ): Observable<Response<*>> {
        // A successful response with a null body is treated like a failed one and ends in
        // ApiException.
        val result = completeUserDataResponse.body() as ActionCodeResult?
        val redeemResult: Single<Response<*>> = if (completeUserDataResponse.isSuccessful && result != null) {
            // Without an action code, the login data response passes straight through and no
            // redeem call is made.
            if (actionCode == null || actionCode.isEmpty()) {
                Single.just(completeUserDataResponse)
            } else {
                // With a code, the redeem endpoint is confirmed first, and the original response
                // is only emitted if that result says OK.
                fetchRedeemResult(actionCode)
                    .flatMap { actionCodeMsg: ResultMsg ->
                        toRedeemResult(
                            completeUserDataResponse,
                            actionCodeMsg
                        )
                    }
            }
        } else {
            Single.error(
                ApiException(
                    "Failed to redeem action code: $actionCode",
                    completeUserDataResponse
                )
            )
        }
        return redeemResult.toObservable()
    }

    private fun toRedeemResult(
        completeUserDataResponse: Response<*>,
        actionCodeMsg: ResultMsg
    ): Single<Response<*>> {
        // Any code other than OK fails the chain, carrying the backend's exitMessage.
        return if (actionCodeMsg.result == ResultMsg.Code.OK) {
            Single.just(completeUserDataResponse)
        } else {
            Single.error(ApiException(actionCodeMsg.exitMessage, completeUserDataResponse))
        }
    }

    override fun fetchCustomer(): Observable<Response<Customer>> {
        // The doOnNext steps run in order for every emitted response: preferences are updated from
        // the body first, then the shared response handler and the error logger see it.
        return api.getCustomer(endpoints.customerUrl)
            .doOnNext { this.applyCustomerResponse(it) }
            .doOnNext(createResponseHandler())
            .doOnNext(ErrorLogAction(tag))
    }

    private fun fetchRedeemResult(actionCode: String): Single<ResultMsg> {
        return api.confirmAction(endpoints.getPromoRedeemUrl(actionCode))
    }

    private suspend fun requestCustomerCard(
        type: CustomerCardType,
        bigCardId: String? = null,
        belreniaCardId: String? = null
    ): CustomerCard {
        val card = CustomerCardRequest(type, bigCardId, belreniaCardId)
        return api.addCustomerCard(endpoints.customerCardsUrl, card)
    }

    private suspend fun fetchCustomerCards(): List<CustomerCard> {
        return api.getCustomerCards(endpoints.customerCardsUrl)
    }

    private suspend fun subscribeCustomerCard(): CustomerCard? {
        return api.getCard(endpoints.cardsUrl)
    }

    /**
     * Card creation runs blocking inside doOnSuccess on the io scheduler, so the CoreData is
     * emitted downstream only after the card lookup or creation has returned.
     */
    fun subscribeCustomerData(): Single<CoreData> {
        return fetchAppData()
            .doOnSuccess { this.launchDigitalCardCreation(it) }
            .subscribeOn(IoScheduler.io())
    }

    private fun launchDigitalCardCreation(data: CoreData) {
        runBlocking {
            createDigitalCardIfEligible(data)
        }
    }

    // Uses an existing digital card if there is one, otherwise requests a new one.
    private suspend fun createDigitalCardIfEligible(data: CoreData) {
        // No card work happens unless the customer type exists and its createDigitalCard flag is
        // set.
        val customerType = data.customerType ?: return
        val type = customerType.type
        if (type == null || !type.createDigitalCard) return

        val existing = fetchCustomerCards()
        val digitalCard = existing.firstOrNull { isDigitalCard(it) }
        if (digitalCard != null) {
            applyCardIdToSettings(digitalCard)
            return
        }

        // The card list is checked first, then the single card from the cards endpoint; a new
        // DIGITAL_CARD is requested only when neither of them is digital.
        val subscribedCard = subscribeCustomerCard()
        if (subscribedCard != null && isDigitalCard(subscribedCard)) {
            applyCardIdToSettings(subscribedCard)
            return
        }

        val createdCard = requestCustomerCard(CustomerCardType.DIGITAL_CARD)
        applyCardIdToSettings(createdCard)
    }

    private fun isDigitalCard(card: CustomerCard): Boolean {
        return card.cardType?.customerCardType == CustomerCardType.DIGITAL_CARD
    }

    private fun applyCardIdToSettings(card: CustomerCard) {
        // A card without an id leaves the settings untouched.
        val cardId = card.cardId?.toLong() ?: return
        // Only a BelreniaCard is updated, and only when its number differs from the card id; other
        // card kinds are never overwritten.
        when (val current = preferences.cardNumber) {
            is CardNumber.BelreniaCard -> {
                if (current.cardNumber != cardId) {
                    preferences.setCardNumber(cardId)
                    // The partner flag is written only together with a changed number, so it stays
                    // as it is when the id already matches.
                    preferences.isPartnerCard = card.isPartner
                }
            }
            else -> {}
        }
    }

    private fun applyCustomerResponse(customerResponse: Response<Customer>) {
        // Nothing is saved unless both the body and its coreData are present; the email falls back
        // to belreniaCardEmail when the contact has none.
        customerResponse.body()?.let { customer ->
            customer.coreData?.let { coreData ->
                preferences.apply {
                    saveSalutation(coreData.salutationItem)
                    bonusPoints = coreData.bonuspoints
                    // Birth date is stored as an epoch day; the backend sends it as a plain date,
                    // so no time zone takes part.
                    dateOfBirth = coreData.dateOfBirth?.toEpochDay()
                    setEmail(customer.contact?.email ?: belreniaCardEmail)
                    firstName = coreData.firstName
                }
            }
        }
    }

    suspend fun loadCoupon(): Coupon? {
        val response = api.getCoupon(endpoints.customerCouponUrl)
        // 404 and 422 both count as no coupon: the stored coupon is cleared and null is returned
        // instead of an error, while any other failing code throws HttpException.
        if (response.code() in arrayOf(404, 422)) {
            preferences.saveCoupon(null)
            return null
        } else if (!response.isSuccessful) {
            throw HttpException(response)
        }
        preferences.saveCoupon(response.body())
        // The value returned is the coupon read back from the preferences after saving, not the
        // response body directly.
        return preferences.coupon
    }

    /**
     * Sends a receipt entered by hand (number and time). The response is handed on whole, so a
     * rejected receipt's return code can be read from its error body.
     */
    fun submitSalesReceiptInput(receipt: SalesReceiptInput, receiptId: String): Single<Response<SalesReceiptInputResult>> {
        return api.postSalesReceiptInput(receipt, endpoints.sendSalesReceiptInputUrl(receiptId))
    }

    /** The loyalty backend serves BelreniaCard customers only; other cards have no account here. */
    fun isEnabled(): Boolean {
        return preferences.cardNumber is CardNumber.BelreniaCard
    }
}
