package de.calrorix.meinbudni.data.remote;

import login.ActionCodeResult;
import app.config.CardNumber;
import app.config.ServiceUrls;
import app.config.UserSettings;
import app.deeplink.AuthTokens;
import app.deeplink.HttpErrorLogger;
import app.deeplink.NetworkUtils;
import app.deeplink.StringChecks;
import errors.ApiException;
import logging.Logger;
import schedulers.IoScheduler;
import app.shops.ErrorLogAction;
import app.subject.EventSubject;
import ui.extensions.AuthHeaderFactory;

import com.google.gson.Gson;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.data.remote.rest.MeinBelreniaApi;
import de.calrorix.meinbudni.model.Optional;
import de.calrorix.meinbudni.model.account.remote.Address;
import de.calrorix.meinbudni.model.account.remote.Customer;
import de.calrorix.meinbudni.model.account.remote.Email;
import de.calrorix.meinbudni.model.account.remote.SalesReceiptInput;
import de.calrorix.meinbudni.model.authentication.remote.AlternativeAuth;
import de.calrorix.meinbudni.model.authentication.remote.AuthData;
import de.calrorix.meinbudni.model.authentication.remote.ChangePassword;
import de.calrorix.meinbudni.model.authentication.remote.JWTokenPayload;
import de.calrorix.meinbudni.model.authentication.remote.LoginInformation;
import de.calrorix.meinbudni.model.tortenia.Child;
import de.calrorix.meinbudni.model.tortenia.ChildBirthdayUpdate;
import de.calrorix.meinbudni.model.tortenia.ChildType;
import de.calrorix.meinbudni.model.common.remote.CoreData;
import de.calrorix.meinbudni.model.common.remote.CouponRequest;
import de.calrorix.meinbudni.model.common.remote.CustomerType;
import de.calrorix.meinbudni.model.common.remote.DonateRequest;
import de.calrorix.meinbudni.model.common.remote.MyStore;
import de.calrorix.meinbudni.model.onboarding.remote.Auth;
import de.calrorix.meinbudni.model.onboarding.remote.Card;
import de.calrorix.meinbudni.model.onboarding.remote.CardInformation;
import de.calrorix.meinbudni.model.onboarding.remote.RegistrationData;

import java.net.SocketTimeoutException;
import java.util.List;

import de.calrorix.meinbudni.model.agreement.Agreement;
import de.calrorix.meinbudni.model.agreement.UserAgreementUpdate;
import de.calrorix.meinbudni.model.agreement.TermsUpdate;
import de.calrorix.meinbudni.model.account.remote.SalesInfo;
import de.calrorix.meinbudni.model.common.Coupon;
import de.calrorix.meinbudni.model.common.remote.CustomerPermissions;

import org.threeten.bp.Clock;
import org.threeten.bp.LocalDate;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Base for remote access: wraps the REST API, keeps auth data, customer id, partner flag, store id
 * and baby club status in the user settings, and exposes a one-shot unauthorized subject.
 */
public abstract class BaseRemoteDataSource {
    protected static final String tag = CustomerRepository.class.getSimpleName();
    protected final MeinBelreniaApi api;
    protected final ServiceUrls endpoints;
    protected final UserSettings preferences;
    private final Gson gson;
    private final Clock zoneId;
    private boolean customerFetched = false;
    private EventSubject unauthorized;


    public BaseRemoteDataSource(final MeinBelreniaApi api,
                                final ServiceUrls endpoints,
                                final UserSettings preferences,
                                final Gson gson,
                                final Clock zoneId) {
        this.api = api;
        this.endpoints = endpoints;
        this.preferences = preferences;
        this.gson = gson;
        this.zoneId = zoneId;

        // A stored token triggers a background renewal as soon as the object is built; with a null
        // or empty token no request is sent.
        if (!StringChecks.isNullOrEmpty(preferences.getAuthToken())) {
            refreshAuthData();
        }
    }

    //region Fetch data

    /**
     * Fetches the list of children that belong to the current account.
     *
     * @return single emitting a sorted list of children.
     */
    public Single<List<Child>> fetchAccountList() {
        return api.getChildren(endpoints.getTorteNiaChildrenUrl())
                .map(ChildUtils::sortChildrenByBirthDate);
    }

    /**
     * Downloads the core data of the current user.
     *
     * @return single emitting the core data or an error.
     */
    public Single<CoreData> fetchAppData() {
        // The response is turned into a single, so a failed or empty body surfaces as an
        // HttpException in the Single's error path.
        return fetchCoreData()
                .map(BaseRemoteDataSource::requireCoreData)
                .toSingle();
    }

    //endregion

    //region Service endpoint helpers

    public Observable<Response<CoreData>> fetchCoreData() {
        return api.getCoreData(endpoints.getCoreDataUrl())
                .doOnNext(new ErrorLogAction(tag))
                .doOnNext(createResponseHandler());
    }

    public Single<CustomerPermissions> fetchOptions() {
        return api.getCustomerPermissions(endpoints.getCustomerPermissionUrl());
    }

    public Single<List<Agreement>> fetchCardInfo() {
        return api.getAgreements(endpoints.getLatestAgreementsUrl());
    }

    public Single<SalesInfo> fetchCampaigns() {
        return api.getSalesInfo(endpoints.getSalesInfoUrl());
    }

    public Single<List<Child>> fetchItems() {
        return fetchAccountList()
                .map(this::convertItems);
    }

    public Single<CardInformation> fetchCardInformation() {
        // The card number is the stored one, so this needs a card saved by an earlier login.
        final String cardId = AuthHeaderFactory.create(preferences.getBelreniaCardNumber()).getCardNumber();

        // Partner details are written to the settings only when the card lookup succeeded with a
        // body.
        return fetchPartnerCard(cardId)
                .map(BaseRemoteDataSource::requireCardInformation)
                .map(this::storePartnerInfo)
                .toSingle();
    }
    //endregion

    //region Private data converter

    private List convertItems(final List<Child> children) {
        // The zone id sets the "today" against which upcoming children are filtered.
        return ChildUtils.filterUpcomingFictionalChildren(children, zoneId);
    }

    private static CoreData requireCoreData(final Response<CoreData> response) {
        final CoreData coreData = response.body();
        // A successful status with an empty body is also treated as a failure.
        if (!response.isSuccessful() || coreData == null) {
            throw new HttpException(response);
        }

        return coreData;
    }

    private static CardInformation requireCardInformation(final Response<CardInformation> response) {
        final CardInformation cardInformation = response.body();
        if (!response.isSuccessful() || cardInformation == null) {
            throw new HttpException(response);
        }

        return cardInformation;
    }

    private CardInformation storePartnerInfo(final CardInformation info) {
        preferences.setPartner(info.isPartner());
        // Marks that the partner flag now holds a server value, not just its default.
        preferences.setPartnerInfoStored(true);

        return info;
    }

    //endregion

    //region HTTP response handler

    /**
     * Returns an action that can be passed to
     * {@link rx.Observable#doOnNext(Action1)}.
     *
     * Unauthorized responses (HTTP 401) are emitted on the unauthorized subject.
     *
     * @return configured action.
     */
    protected Action1<Response<?>> createResponseHandler() {
        // A new subject is made only when none exists, so handlers built before a 401 share the
        // same subject.
        if (unauthorized == null) {
            unauthorized = EventSubject.create();
        }

        return this::handleUnauthorized;
    }

    private synchronized void handleUnauthorized(final Response<?> response) {
        // After a 401 the subject completes and is dropped; later subscribers and handlers get a
        // fresh one, so listeners must resubscribe after each unauthorized event.
        if (!response.isSuccessful() && response.code() == 401 && unauthorized != null) {
            unauthorized.onNext(response);
            unauthorized.onCompleted();
            unauthorized = null;
        }
    }

    //endregion

    //region Authentication support

    /**
     * Checks if the current auth token is still valid.
     *
     * @return {@code true} if the stored token has not expired yet or {@code false} if it has
     * expired or is missing.
     */
    public boolean isLoggedIn() {
        // The result is true only when the payload parses and AuthTokens.isExpired reports false;
        // an unparsable or missing token gives false.
        final JWTokenPayload payload = AuthTokens.parsePayload(preferences.getAuthToken(), gson);

        return payload != null && !AuthTokens.isExpired(payload);
    }

    public Observable getUnauthorizedSubject() {
        // Lazily created so that subscribers can attach before any request has run.
        if (unauthorized == null) {
            unauthorized = EventSubject.create();
        }

        return unauthorized;
    }

    /**
     * Internal type to digest authentication responses and store the accessToken and other relevant
     * fields in the provided {@link UserSettings}.
     */
    private static class AuthDataSaver implements Action1<Response<AuthData>> {
        private final UserSettings preferences;


        AuthDataSaver(final UserSettings preferences) {
            this.preferences = preferences;
        }

        @Override
        public void call(final Response<AuthData> authData) {
            saveAuthData(authData);
        }

        /**
         * Stores all shared preferences if the current HTTP response contains them.
         *
         * @param response HTTP response containing the authentication information.
         */
        public void saveAuthData(final Response<AuthData> response) {
            final AuthData authData = response.body();

            // Settings change only on a successful response with a body; failures leave the
            // previous token and customer id in place.
            if (response.isSuccessful() && authData != null) {
                // The application-level auth state is set before the settings are written.
                BelreniaApplication.applyAuth(authData);
                preferences.setAuthToken(authData.getToken());
                preferences.setCustomerId(authData.getCustomerId());

                final CustomerType type = authData.getCustomerType();
                // The customer type is optional; without it the previously stored type values are
                // kept.
                if (type != null) {
                    preferences.setCustomerTypeId(type.getCustomerTypeId());
                    preferences.setCustomerTypeDescription(type.getTypeDescription());
                }
            }
        }
    }
    //endregion

    //region Auth / Authenticated Operations

    public Observable<Response<AuthData>> loginAlternative(final AlternativeAuth authData) {
        return api.loginAlternative(authData, endpoints.getAlternativeAuthUrl())
                .doOnNext(new AuthDataSaver(preferences));
    }

    public Observable<Response<AuthData>> changePassword(final ChangePassword passwordData) {
        return api.changePassword(endpoints.getChangePasswordUrl(), passwordData)
                .doOnNext(new AuthDataSaver(preferences));
    }

    public Observable<Response<AuthData>> loginWithAuth(final Auth auth) {
        return api.authenticate(auth, endpoints.getAuthUrl())
                .doOnNext(new AuthDataSaver(preferences));
    }

    /**
     * Performs the login request with the specific information contained within the request.
     *
     * @return the observable that emits the response.
     */
    public Observable login(final LoginInformation information) {
        // Unlike the other login calls, this response is not passed to AuthDataSaver, so nothing
        // is stored here.
        return api.login(information, endpoints.getLoginInformationUrl());
    }

    /**
     * Registers a new account and stores the returned authentication data.
     *
     * @param registration contains the registration data.
     * @return an observable that emits the response.
     */
    public Observable<Response<AuthData>> register(final RegistrationData registration) {
        return api.register(endpoints.getRegistrationUrl(), registration)
                .doOnNext(new AuthDataSaver(preferences));
    }

    //endregion

    //region More Update Operations

    /**
     * Updates the address information of the customer.
     *
     * @param address contains the new address data.
     * @return the observable that emits the response.
     */
    public Observable updateAddress(final Address address) {
        return api.updateAddress(address, endpoints.getUpdateAddressUrl())
                .doOnNext(new ErrorLogAction(tag));
    }

    /**
     * Updates basic user information and stores the selected store id.
     *
     * @param coreData contains core user data.
     * @return the observable that emits the response.
     */
    public Observable updateCoreData(final CoreData coreData) {
        return api.updateCoreData(coreData, endpoints.getUpdateCoreDataUrl())
                .doOnNext(result -> storeMyStoreId(coreData, result))
                .doOnNext(createResponseHandler());
    }

    /**
     * Updates the email address.
     *
     * @param email contains the new email address.
     * @return the observable that emits the response.
     */
    public Observable updateEmail(final Email email) {
        return api.updateEmail(email, endpoints.getUpdateEmailUrl())
                .doOnNext(new ErrorLogAction(tag));
    }

    /**
     * Sends the specified child to the baby club endpoint.
     *
     * @param child to be sent.
     * @return completable of the request.
     */
    public Completable updateChild(final Child child) {
        return api.addChild(endpoints.getTorteNiaChildrenUrl(), child);
    }

    /** Reset the authentication token. */
    public void clearToken() {
        // Clears the token by storing an empty string rather than null, so the constructor's
        // emptiness check skips renewal.
        preferences.setAuthToken("");
    }
    //endregion

    /**
     * Sends a sales receipt to the API endpoint.
     *
     * @param receipt contains the input data for the receipt.
     * @param receiptId id of the sales receipt.
     * @return a single emitting the result.
     */
    public Single submitSalesReceipt(final SalesReceiptInput receipt,
                                     final String receiptId) {
        final String url = endpoints.sendSalesReceiptInputUrl(receiptId);
        return api.updateSalesReceipt(receipt, url);
    }

    public Single<Child> updateChildBirthday(final Long childId,
                                      final LocalDate newDate) {
        // A date after today in the configured zone means an expected child; today or earlier
        // means a born child.
        final ChildType childType = newDate.isAfter(LocalDate.now(zoneId))
                ? ChildType.PREGNANCY
                : ChildType.CHILD;
        final ChildBirthdayUpdate update = new ChildBirthdayUpdate(newDate, childType);
        return api.updateChildBirthday(endpoints.getTorteNiaChildUpdateUrl(childId), update);
    }

    public Single<List<TermsUpdate>> combineUserAgreements() {
        // Both requests run together; the results are combined only when both succeed, otherwise
        // the first error ends the Single.
        return Single.zip(api.getUserAgreements(endpoints.getUserAgreementUrl()),
                fetchCardInfo(),
                this::combineLists);
    }

    private List combineLists(final List childList,
                              final List requiredAgreements) {
        return AgreementSync.findPendingTerms(childList,
                requiredAgreements,
                preferences.getTorteNiaParticipant());
    }

    public Completable saveChildren(final List<UserAgreementUpdate> agreements) {
        return api.postUserAgreements(endpoints.getUpdateUserAgreementsUrl(), agreements);
    }

    public Func1<Response<ActionCodeResult>, Observable<Response<ActionCodeResult>>> getAcceptTermsHandler() {
        return this::handleAcceptTerms;
    }

    private Observable handleAcceptTerms(final Response<ActionCodeResult> result) {
        final ActionCodeResult action = result.body();
        if (result.isSuccessful() && action != null) {
            final Boolean torteNiaParticipant = preferences.getTorteNiaParticipant();
            // Agreement sync must finish before the original accept response is passed on.
            return AgreementSync.syncRequiredAgreements(this, torteNiaParticipant)
                    .andThen(Observable.just(result));
        }

        final ApiException exception = new ApiException("Failed to accept terms", result);
        return Observable.error(exception);
    }

    //region Shop Detail

    /**
     * Creates a function that updates the user account if the specified shop is not
     * already set to be my shop.
     *
     * @param storeId to be updated to the user account.
     * @return the shop detail function.
     */
    public Func1<Response<ActionCodeResult>, Observable<Response<ActionCodeResult>>> getShopDetailHandler(final int storeId) {
        return result -> ensureMyStore(storeId, result);
    }

    private Observable ensureMyStore(final int storeId,
                                     final Response<ActionCodeResult> result) {
        final ActionCodeResult actionResult = result.body();

        // Without a customer and its core data, the store comparison below cannot be made.
        if (!isAuthorized(result, actionResult)) {
            final String message = "Failed to retrieve Lumo shop detail";
            final ApiException exception = new ApiException(message, result);
            return Observable.error(exception);
        }

        // -1 stands for a missing or non-numeric stored store id, so the store update below is
        // sent.
        int userStoreId = -1;
        try {
            final String myStoreId = actionResult.getCustomer().getCoreData().getMyStoreId();
            if (myStoreId != null) {
                userStoreId = Integer.parseInt(myStoreId);
            }
        } catch (final NumberFormatException ex) {
            Logger.e(ex);
        }

        // Either way the account ends up with this store, which the login result carries on.
        actionResult.setShopId(storeId);
        // The store update is skipped when the account already has this store, avoiding a
        // redundant write.
        if (userStoreId == storeId) {
            return Observable.just(result);
        } else {
            return changeMyStore(new MyStore(storeId))
                    .flatMap(__ -> wrapResponse(result, __));
        }
    }

    private static boolean isAuthorized(final Response<ActionCodeResult> result,
                                        final ActionCodeResult actionResult) {
        return result.isSuccessful()
                && actionResult != null
                && actionResult.getCustomer() != null
                && actionResult.getCustomer().getCoreData() != null;
    }

    private static Observable wrapResponse(final Response<ActionCodeResult> originalRequest,
                                           final Object ignored) {
        // ignore the second response and simply return the original request instead
        return Observable.just(originalRequest);
    }

    /**
     * Updates the user's favorite shop.
     *
     * @param myStore contains the id of the favorite store.
     * @return the observable that emits the response.
     */
    public Observable<Response<Void>> changeMyStore(final MyStore myStore) {
        final long customerCardId = AuthHeaderFactory
                .create(preferences.getBelreniaCardNumber())
                .getCustomerCardId();
        // The store URL is a format string filled with the numeric customer card id.
        final String myStoreUrl = String.format(endpoints.getMyStoreUrl(), customerCardId);
        return api.updateMyStore(myStoreUrl, myStore).doOnNext(new ErrorLogAction(tag));
    }

    /**
     * Stores the specfied id in the user settings if the API call was successful.
     *
     * @param coreData to be stored.
     * @param result from the coredata update operation.
     */
    private void storeMyStoreId(final CoreData coreData, final Response result) {
        // A null or empty store id in the request is logged as an error even when the call
        // succeeded.
        if (result.isSuccessful() && !StringChecks.isNullOrEmpty(coreData.getMyStoreId())) {
            // A non-numeric store id throws NumberFormatException inside doOnNext, which ends the
            // stream with that error.
            final int myStore = Integer.parseInt(coreData.getMyStoreId());
            preferences.setMyStoreId(myStore);
        } else {
            HttpErrorLogger.logHttpError(tag, result.raw(), result.errorBody());
        }
    }

    //endregion

    //region Card Number

    private Observable<Long> fetchCardId() {
        return api.getCard(endpoints.getCardsUrl(), true).map(this::extractCardId);
    }

    private Long extractCardId(final Response<Card> response) {
        final Card card = response.body();
        if (!response.isSuccessful() || card == null) {
            throw new ApiException("Failed to obtain a Lumo Card number", response);
        }

        final Long cardId = Long.valueOf(card.getCardId());
        // The card id is stored before it is returned, so later reads of the settings see it.
        preferences.setCardNumber(cardId);
        return cardId;
    }

    private Observable fetchCustomerCard(final long customerCardId,
                                         final Response<Customer> result) {
        final Customer customer = result.body();

        final ActionCodeResult actionResult = new ActionCodeResult();
        if (result.isSuccessful() && customer != null) {
            actionResult.setCustomer(customer);
            // The token the auth answer stored just before, and the customer's own id, go on with
            // the result (the subscriber stores the token, the opt-in asks by the id).
            actionResult.setAccessToken(preferences.getAuthToken());
            if (customer.getCustomerId() != null) {
                actionResult.setCustomerId(Long.parseLong(customer.getCustomerId()));
            }
            final Response<ActionCodeResult> actionCodeResultResponse
                    = NetworkUtils.wrapResponse(actionResult, result);
            // A positive stored card id is used directly; zero or below costs an extra card
            // request.
            if (customerCardId > 0) {
                actionResult.setCardId(customerCardId);
                return Observable.just(actionCodeResultResponse);
            } else {
                return fetchCardId()
                        .map(cardNumber -> applyCardNumber(actionResult,
                                actionCodeResultResponse,
                                cardNumber));
            }
        }

        final String message = "Failed to retrieve Lumo card number";
        return Observable.error(new ApiException(message, result));
    }

    private static Response applyCardNumber(final ActionCodeResult actionResult,
                                            final Response actionCodeResultResponse,
                                            final Long cardNumber) {
        actionResult.setCardId(cardNumber);
        return actionCodeResultResponse;
    }

    public Func1<Response<Customer>, Observable<Response<ActionCodeResult>>> getCardNumberHandler() {
        // The card id is read when the handler is built, not when the response arrives.
        final long customerCardId = AuthHeaderFactory
                .create(preferences.getBelreniaCardNumber())
                .getCustomerCardId();
        return result -> fetchCustomerCard(customerCardId, result);
    }

    //endregion

    //region Partner Operations

    public Func1<Response<ActionCodeResult>, Observable<Response<ActionCodeResult>>> getPartnerCheckHandler() {
        return this::checkPartnerCard;
    }

    private Observable checkPartnerCard(final Response<ActionCodeResult> result) {
        // A customer already known as a partner skips the lookup and keeps the response unchanged.
        if (preferences.isPartner()) {
            return Observable.just(result);
        }

        final ActionCodeResult actionResult = result.body();
        if (result.isSuccessful() && actionResult != null) {
            final String cardNumber = actionResult.getCardNumber();
            // The card number is formatted before lookup, as the card information URL expects that
            // form.
            final String formattedCardId = CardNumber.Formatter.DEFAULT.format(cardNumber);
            return fetchPartnerCard(formattedCardId)
                    .map(cardInformation -> applyPartnerInfo(actionResult,
                            result,
                            cardInformation));
        }

        final ApiException exception
                = new ApiException("Failed to check partner card.", result);
        return Observable.error(exception);
    }

    private static Response<ActionCodeResult> applyPartnerInfo(final ActionCodeResult actionResult,
                                                               final Response<ActionCodeResult> resultOriginal,
                                                               final Response<CardInformation> partnerCardInfo) {
        final CardInformation cardInformation = partnerCardInfo.body();
        // A failed partner lookup still passes on the original result, leaving the partner flag
        // unchanged.
        if (partnerCardInfo.isSuccessful() && cardInformation != null) {
            actionResult.setPartner(cardInformation.isPartner());
        }

        return NetworkUtils.wrapResponse(actionResult, resultOriginal);
    }

    //endregion

    //region Baby club

    /**
     * Determines whether the customer participates in the baby club. Once the customer was
     * fetched, the stored value is emitted instead.
     *
     * @return the baby club participation of the customer.
     */
    public Observable<Boolean> fetchTorteNiaStatus() {
        // Once one fetch succeeded, the stored value is reused for the lifetime of this object.
        if (customerFetched) {
            return Observable.just(preferences.getTorteNiaParticipant());
        }

        // Errors fall back to the stored value, so this stream never emits an error.
        return fetchCustomer().map(this::parseTorteNiaStatus)
                .onErrorReturn(this::fallbackTorteNiaStatus);
    }

    public abstract Observable<Response<Customer>> fetchCustomer();

    private Boolean parseTorteNiaStatus(final Response<Customer> result) {
        final Customer customer = result.body();
        if (result.isSuccessful() && customer != null) {
            preferences.setTorteNiaParticipant(customer.isTorteNiaParticipant());
            customerFetched = true;
            return customer.isTorteNiaParticipant();
        }

        // An unsuccessful or empty response leaves customerFetched false, so the next call tries
        // again.
        return preferences.getTorteNiaParticipant();
    }

    private Boolean fallbackTorteNiaStatus(final Throwable throwable) {
        Logger.e(throwable);
        return preferences.getTorteNiaParticipant();
    }

    //endregion

    //region Coupons

    public Single<Optional<Coupon>> redeemCoupon(final CouponRequest coupon) {
        return api.redeemCoupon(endpoints.getCustomerCouponUrl(), coupon)
                .map(Optional::new);
    }

    public Completable donate(final int amount) {
        return api.postDonation(endpoints.getCustomerDonateUrl(), new DonateRequest(amount));
    }

    //endregion

    public Observable<Response<CardInformation>> fetchPartnerCard(final String cardId) {
        return api.getCardInformation(endpoints.getCardInformationUrl(cardId));
    }

    private void refreshAuthData() {
        // The renewal reports a 401 through the unauthorized subject and then stores any new auth
        // data, running on the io scheduler.
        api.getAuthDataBySource(endpoints.getRenewTokenUrl(), 2)
                .doOnNext(createResponseHandler())
                .doOnNext(new AuthDataSaver(preferences))
                .subscribeOn(IoScheduler.io())
                .subscribe(new Subscriber<Response<AuthData>>() {
                    @Override
                    public void onError(final Throwable throwable) {
                        // Timeouts are expected on slow networks and are not logged; the renewal
                        // is not retried.
                        if (!(throwable instanceof SocketTimeoutException)) {
                            // no need to log that
                            Logger.e(throwable);
                        }
                    }

                    @Override
                    public void onNext(final Response<AuthData> authDataResponse) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
