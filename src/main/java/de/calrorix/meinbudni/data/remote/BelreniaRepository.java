/*
 * Wraps the REST API in Retrofit calls and RxJava streams. Each call builds its URL from the
 * service URLs and adds the shop id, card number or tokens from the user settings. The class keeps
 * shared mutable state: a shop list cache with an expiry taken from the response's max-age, map
 * bounds computed from it, the login teasers from the last start page, a shop subject created on
 * first use, and a subject that replays the latest grouped promotions. Shop lists go through the
 * cache and then distance sorting. Product lists are priced with a fresh promotions refresh by
 * ProductUtils. findLoginTeaser only finds something after fetchTeasersByCardType has emitted a
 * start page.
 */
package de.calrorix.meinbudni.data.remote;

import rx.subjects.PublishSubject;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

import login.ActionCodeResult;

import app.analytics.CleverPushAttributes;

import ui.extensions.AuthHeaderFactory;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.config.CardNumber;
import app.config.ServiceUrls;
import app.config.UserSettings;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.data.remote.rest.RestApi;
import de.calrorix.meinbudni.model.TeaserGroupable;
import de.calrorix.meinbudni.model.account.remote.SalesReceipt;
import de.calrorix.meinbudni.model.budnicard.CardAccountData;
import de.calrorix.meinbudni.model.cartstage.CartStageDetail;
import de.calrorix.meinbudni.model.common.remote.CoreBonusPoints;
import de.calrorix.meinbudni.model.peldarel.PeldaRelOrder;
import de.calrorix.meinbudni.model.branchoffer.BranchOfferDetail;
import de.calrorix.meinbudni.model.common.PricedProduct;
import de.calrorix.meinbudni.model.common.remote.FinePrint;
import de.calrorix.meinbudni.model.common.remote.Partner;
import de.calrorix.meinbudni.model.common.remote.PartnerCategory;
import de.calrorix.meinbudni.model.common.remote.Product;
import de.calrorix.meinbudni.model.partner.PartnerDetail;
import de.calrorix.meinbudni.model.search.SyvoLiaRecommendationResult;
import de.calrorix.meinbudni.model.search.SyvoLiaResponse;
import de.calrorix.meinbudni.model.shop.remote.Services;
import de.calrorix.meinbudni.model.startpage.remote.MyTorteNiaAd;
import de.calrorix.meinbudni.model.common.remote.Promotion;
import de.calrorix.meinbudni.model.common.remote.Promotions;
import de.calrorix.meinbudni.model.feedback.BranchRatingFeedbackBody;
import de.calrorix.meinbudni.model.push.remote.PushApiResponse;
import de.calrorix.meinbudni.model.push.remote.PushConfiguration;
import de.calrorix.meinbudni.model.search.ArticleContainerResult;
import de.calrorix.meinbudni.model.search.SyvoLiaRecommendationQuery;
import de.calrorix.meinbudni.model.search.SyvoLiaRequest;
import de.calrorix.meinbudni.model.search.SyvoLiaSuggestionQuery;
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser;
import de.calrorix.meinbudni.model.startpage.remote.StartPage;
import de.calrorix.meinbudni.model.startpage.remote.TeaserGroup;
import de.calrorix.meinbudni.model.startpage.remote.TeaserGroupCardType;

import errors.ApiException;
import errors.ShopNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import logging.Logger;

import app.shops.DistanceSorter;
import app.shops.ErrorLogAction;
import app.shops.LoginTeaserExtractor;

import optin.OptInResponse;

import pricing.PromotionGrouping;

import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Func1;

import app.deeplink.HttpErrorLogger;
import app.deeplink.ProductUtils;
import util.ResponseUtils;

public class BelreniaRepository implements ShoppingListProductRepository {
    protected final UserSettings settings;
    private final RestApi restApi;
    private final ServiceUrls endpoints;
    /**
     * Written only by handleShopsResponse for requests without a customer group. isCacheFresh,
     * fetchShopsNear and getShopBounds read it.
     */
    private List cachedShops;
    /**
     * Holds the instant at which the cached shops expire, not the time they were fetched. The
     * cache counts as fresh while this instant is still in the future.
     */
    private Instant lastUpdated;
    /**
     * Computed from cachedShops the first time a located shop exists. After that it is returned
     * unchanged, even when cachedShops is replaced later.
     */
    private LatLngBounds cachedBounds = null;
    /**
     * Created the first time getShopSubject is called. Before that, updateCurrentShop emits
     * nothing.
     */
    private PublishSubject shopSubject;
    /**
     * Login teasers taken from the most recent start page, before any card-type filtering.
     * findLoginTeaser casts every element to LoginTeaser.
     */
    private List cachedTeasers = null;
    private LatLngBounds defaultBounds = null;
    /**
     * The BehaviorSubject gives each new subscriber the latest promotions map. The serializing
     * wrapper keeps onNext calls from overlapping refreshes from interleaving.
     */
    private final SerializedSubject promotionsSubject = new SerializedSubject<>(BehaviorSubject.create());
    private final CleverPushAttributes appState;

    public BelreniaRepository(RestApi restApi, ServiceUrls serviceUrls, UserSettings userSettings, CleverPushAttributes appState) {
        this.restApi = restApi;
        this.endpoints = serviceUrls;
        this.settings = userSettings;
        this.appState = appState;
    }

    /**
     * Removes matches in place through the iterator, which avoids a
     * ConcurrentModificationException. A null or empty collection is left as it is. The collection
     * must support removal.
     */
    private static <T> void removeItemsMatching(Collection<T> collection, Func1<T, Boolean> filter) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (filter.call(iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Any other card type, or no card at all, gives null. With null, the teaser filter keeps only
     * groups without a card type, and findLoginTeaser matches only teasers whose card type is
     * null.
     */
    private static TeaserGroupCardType toTeaserGroupCardType(CardNumber cardNumber) {
        if (cardNumber instanceof CardNumber.DeutschlandCard) {
            return TeaserGroupCardType.DEUTSCHLAND;
        }
        if (cardNumber instanceof CardNumber.BelreniaCard) {
            return TeaserGroupCardType.BELRENIA;
        }
        return null;
    }

    private Observable<Response<OptInResponse>> fetchCustomerInfo(long customerId) {
        return restApi.getCustomerInfo(endpoints.getSo1OptInUrl(), customerId);
    }

    /**
     * An empty list never counts as fresh, so it always triggers a new request. For example, a
     * response with max-age 300 stays fresh for five minutes after it arrived.
     */
    private boolean isCacheFresh() {
        if (cachedShops != null && cachedShops.size() > 0 && lastUpdated != null && lastUpdated.isAfter(
                Instant.now())) {
            return true;
        }
        return false;
    }

    /**
     * On success the SO1 token is both saved in the settings and copied onto the action code
     * result. Only then is the result combined with the customer-info response. On failure the
     * result passes through without a token.
     */
    private Response saveOptInResponse(ActionCodeResult actionCodeResult, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            String token = ((OptInResponse) response.body()).getToken();
            settings.setSo1Token(token);
            actionCodeResult.setSo1Token(token);
        }
        return ResponseUtils.wrapResponse(actionCodeResult, response);
    }

    /**
     * This is the second step of the opt-in. A successful opt-in response gives the customer id,
     * which is then used to load the customer info. A failed response or an empty body becomes an
     * ApiException error in the stream instead of an exception thrown to the caller.
     */
    private Observable handleOptInResponse(Response<ActionCodeResult> response) {
        ActionCodeResult actionCodeResult = response.body();
        if (!response.isSuccessful() || actionCodeResult == null) {
            return Observable.error(new ApiException("Failed to Opt in SO1", response));
        }
        return fetchCustomerInfo(actionCodeResult.getCustomerId())
            .map(customerInfoResponse -> saveOptInResponse(actionCodeResult, customerInfoResponse));
    }

    /**
     * This runs inside map, so the thrown exception reaches subscribers as onError after the HTTP
     * error has been logged.
     */
    private List<BelreniaShop> handleShopsResponse(String query, Response<List<BelreniaShop>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            HttpErrorLogger.logHttpError("BelreniaRepository", response.raw(), response.errorBody());
            throw new BelreniaRepositoryException("Request failed");
        }
        // Only the unfiltered shop list is cached
        if (query == null) {
            // parseMaxAge is in seconds. For example, 3600 makes the cache expire one hour after
            // this response. A max-age of 0 makes the cache expire at once, so the next call
            // fetches again.
            this.lastUpdated = Instant.now().plus(ResponseUtils.parseMaxAge(response), ChronoUnit.SECONDS);
            this.cachedShops = (List) response.body();
        }
        return response.body();
    }

    /**
     * A 404 becomes ShopNotFoundException and any other failed status becomes HttpException. Both
     * are thrown inside Single.map, so they surface as the Single's error.
     */
    private static BelreniaShop parseShopResponse(int shopId, Response response) {
        if (response.isSuccessful()) {
            return (BelreniaShop) response.body();
        }
        if (response.code() != 404) {
            throw new HttpException(response);
        }
        throw new ShopNotFoundException("No shop with " + shopId + " was found!", response);
    }

    /**
     * Shops without a location are skipped. Returns null when no shop has a location.
     */
    private LatLngBounds calculateBounds(List list) {
        // The minimums start at the largest double and the maximums at its negative, so the first
        // located shop sets all four.
        double minLat = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE;
        double maxLon = -Double.MAX_VALUE;
        // For example, shops at (53.5, 10.0) and (52.5, 13.4) give a south-west corner of (52.5,
        // 10.0) and a north-east corner of (53.5, 13.4).
        for (BelreniaShop shop : (List<BelreniaShop>) list) {
            if (shop.getLocation() == null) {
                continue;
            }
            double lat = shop.getLocation().getLat();
            double lon = shop.getLocation().getLon();
            if (lat < minLat) {
                minLat = lat;
            }
            if (lat > maxLat) {
                maxLat = lat;
            }
            if (lon < minLon) {
                minLon = lon;
            }
            if (lon > maxLon) {
                maxLon = lon;
            }
        }
        // This stays true only when no shop had a location, because the sentinels were never
        // replaced.
        if (minLat > maxLat) {
            return null;
        }
        return new LatLngBounds(new LatLng(minLat, minLon), new LatLng(maxLat, maxLon));
    }

    /**
     * Logs the error and returns empty promotions, so products are priced without promotions
     * instead of the stream failing.
     */
    private static Single<Promotions> promotionsFallback(Throwable th) {
        Logger.error(th, "Failed to load promotions.");
        return Single.just(new Promotions(null, Collections.emptyList()));
    }

    private void storeLoginTeasers(Response<StartPage> response) {
        cachedTeasers = LoginTeaserExtractor.loginTeasers(response);
    }

    /**
     * A container without a product list gives an empty list rather than null.
     */
    private static List extractProducts(ArticleContainerResult articleContainerResult) {
        return articleContainerResult.getProducts() != null
                ? articleContainerResult.getProducts()
                : Collections.emptyList();
    }

    /**
     * A missing body throws inside flatMap, which turns into an error of the stream.
     */
    private static Observable<TeaserGroup> extractTeaserGroups(Response<StartPage> response) {
        if (response.body() == null) {
            throw new NullPointerException("start page response body is null");
        }
        return Observable.from(response.body().getTeaserGroups());
    }

    /**
     * Equality with ==, so a null card type matches only teasers whose card type is null.
     */
    private static Boolean matchesLoginTeaser(TeaserGroupCardType cardType, TeaserGroup group) {
        return group instanceof LoginTeaser && group.getCardType() == cardType;
    }

    private static void applySmaragdCi(boolean hasSmaragdCi, LoginTeaser teaser) {
        teaser.setHasSmaragdCi(hasSmaragdCi);
    }

    /**
     * Makes a request only when offers are wanted and the current shop is not on the no-offer
     * branch list. For example, if shop 42 is on that list, empty Promotions are returned without
     * a network call. The card number is unwrapped to an empty value when the user has no card.
     */
    private Single<Promotions> loadPromotions(boolean hasOffers) {
        int shopId = settings.getShopId();
        if (hasOffers && !endpoints.getNoOfferBranches().contains(shopId)) {
            return restApi.getPromotions(
                    endpoints.getPromotionArticlesUrl(
                            AuthHeaderFactory.unwrapOrEmpty(settings.getCardNumber()).getCardNumber(), shopId));
        } else {
            return Single.just(new Promotions(null, Collections.emptyList()));
        }
    }

    /**
     * Pairs the priced products with the same promotions map they were priced from. Guidance
     * display depends on the smaragd feature set.
     */
    private Pair pairWithShoppingList(
            List promotions,
            ShoppingListManager shoppingListManager,
            Map promotionsByGroup) {
        return new Pair<>(
                ProductUtils.toPricedProducts(
                        promotionsByGroup,
                        promotions,
                        shoppingListManager,
                        settings.hasSmaragdFeatureSet()),
                promotionsByGroup);
    }

    /**
     * Each call runs a new promotions refresh, which also publishes to promotionsSubject, before
     * pricing the given list.
     */
    private Observable loadPromotionsForList(
            boolean hasOffers,
            ShoppingListManager shoppingListManager,
            List promotions) {
        return refreshPromotions(hasOffers)
                .map(map -> pairWithShoppingList(promotions, shoppingListManager, map))
                .toObservable();
    }

    public Call<BelreniaShop> getShopCall(int shopId) {
        return restApi.getShop(endpoints.getBranchUrl(shopId));
    }

    public Observable submitBranchRating(BranchRatingFeedbackBody branchRatingFeedbackBody) {
        return restApi.postBranchRating(
                endpoints.getFeedbackRatingPurchaseUrl(), branchRatingFeedbackBody);
    }

    public Single<BelreniaShop> getShop(int shopId) {
        return restApi.getShopResponse(endpoints.getBranchUrl(shopId)).map(
                response -> parseShopResponse(shopId, response));
    }

    public Single<PushApiResponse> registerPushConfiguration(PushConfiguration pushConfiguration) {
        return restApi.registerPush(endpoints.getPushSubscribeUrl(), pushConfiguration);
    }

    public Observable fetchOrder(long articleId) {
        return restApi.getCampaignDetail(endpoints.getCampaignUrl(articleId));
    }

    public Single<PushApiResponse> updatePushConfiguration(String fcmToken, PushConfiguration pushConfiguration) {
        return restApi.updatePush(
                endpoints.getPushSubscribeUrlFor(fcmToken), pushConfiguration);
    }

    public Observable getArticleDetails(long id) {
        return restApi.getContentTeaser(endpoints.getContentUrl(id));
    }

    /**
     * A PublishSubject replays nothing, so subscribers only get shops set after they subscribed.
     */
    public Observable<BelreniaShop> getShopSubject() {
        if (shopSubject == null) {
            shopSubject = PublishSubject.create();
        }
        return shopSubject;
    }

    public Single<SyvoLiaResponse> searchProducts(SyvoLiaRequest request) {
        return restApi.postSyvoLiaSearch(endpoints.getSyvoLiaSearchUrl(), request);
    }

    /**
     * Returns null until a start page has been cached, and also when no cached teaser has the
     * user's card type. The smaragd flag is written onto the cached teaser object itself, so every
     * holder of that object sees the change.
     */
    public LoginTeaser findLoginTeaser() {
        if (cachedTeasers != null) {
            boolean hasSmaragdCi =
                    settings.hasSmaragdCi();
            TeaserGroupCardType cardType =
                    toTeaserGroupCardType(settings.getCardNumber());
            for (Object teaser : cachedTeasers) {
                LoginTeaser loginTeaser = (LoginTeaser) teaser;
                if (loginTeaser.getCardType() == cardType) {
                    loginTeaser.setHasSmaragdCi(hasSmaragdCi);
                    return loginTeaser;
                }
            }
        }
        return null;
    }

    public Single<SyvoLiaRecommendationResult> fetchRecommendations(SyvoLiaRecommendationQuery recommendationQuery) {
        return restApi.getSyvoLiaRecommendations(
                endpoints.getSyvoLiaRecommendationsUrl(), recommendationQuery);
    }

    /**
     * toSingle fails unless the source emits exactly one item.
     */
    public Single<CardAccountData> fetchBearerAccount(String accessToken) {
        return restApi.getCardAccount(endpoints.getBonusHistoryUrl(), "Bearer " + accessToken)
                .toSingle();
    }

    public Single fetchSuggestions(SyvoLiaSuggestionQuery suggestionQuery) {
        return restApi.getSyvoLiaSuggestions(
                endpoints.getSyvoLiaSuggestUrl(), suggestionQuery);
    }

    public Single<CartStageDetail> getStoreDetails(int cartStageId) {
        return restApi.getCartStage(endpoints.getCartStageDetailUrl(cartStageId));
    }

    public Observable uploadSalesReceipt(SalesReceipt salesReceipt) {
        return restApi.postSalesReceipt(salesReceipt, endpoints.getSendSalesReceiptUrl(),
                "Bearer " + settings.getAccessToken()).doOnNext(new ErrorLogAction("BelreniaRepository"));
    }

    public Observable fetchCardDetails() {
        return restApi.getContactPage(endpoints.getServiceContactUrl());
    }

    public Observable fetchEvents() {
        return restApi.getEvents(endpoints.getEventsUrl()).map(eventContainer -> eventContainer.getEvents());
    }

    public Observable<List<FinePrint>> fetchCustomerPoints() {
        return restApi.getFinePrint(endpoints.getFinePrintsUrl(),
                String.valueOf(AuthHeaderFactory.unwrapOrEmpty(settings.getCardNumber()).getCardNumber()),
                settings.getShopId());
    }

    public Single fetchCardBalance() {
        return restApi.getBrivaVo(endpoints.getBrivaVoUrl(), "Bearer " + settings.getAccessToken());
    }

    public Observable fetchCategories() {
        return restApi.getGuideTeaser(endpoints.getGuideSystemUrl());
    }

    public Observable fetchShoppingHistory() {
        return restApi.getImprintPrivacy(endpoints.getServiceImprintUrl());
    }

    /**
     * The given ids go into the multiple-products URL, and the request is made for the current
     * shop id. The result is a list of products.
     */
    @Override
    public Single<List<Product>> fetchShopsByIds(Set<Long> shopIds) {
        return restApi.getProducts(endpoints.getMultipleProductsUrl(shopIds),settings.getShopId());
    }

    public Observable<ArticleContainerResult> fetchPagedOffers(int offset, int limit) {
        return restApi.getArticles(endpoints.getPriceGroupOffersUrl(), settings.getShopId(), offset, limit);
    }

    public Observable<Response<Partner>> fetchDeal(int id) {
        return restApi.getPartner(endpoints.getPartnerUrl(id)).doOnNext(new ErrorLogAction("BelreniaRepository"));
    }

    public Observable<Response<List<PartnerCategory>>> fetchPartnerCategories() {
        return restApi.getPartnerCategories(endpoints.getPartnerCategoriesUrl())
                .doOnNext(new ErrorLogAction("BelreniaRepository"));
    }

    public Observable<Response<List<Partner>>> fetchPickupSlots() {
        return restApi.getPartners(endpoints.getPartnersUrl(), settings.getShopId())
                .doOnNext(new ErrorLogAction("BelreniaRepository"));
    }

    public Single<List<Partner>> fetchAvailability(int partnerId, Boolean data, Integer partnerType) {
        return restApi.getRandomPartners(endpoints.getPartnerByCategoryUrl(partnerId), data,
                partnerType, settings.getShopId());
    }

    public Observable<Response<List<Partner>>> fetchNearbyShops(boolean categories) {
        return restApi.getTorteNiaPartners(endpoints.getRandomPartnersUrl(),
                settings.getShopId(), categories)
                .doOnNext(new ErrorLogAction("BelreniaRepository"));
    }

    public Observable<Response<Product>> searchShops(String query) {
        return restApi.getProductByGtin(endpoints.getProductByGtinUrl(),
                settings.getShopId(), query)
                .doOnNext(new ErrorLogAction("BelreniaRepository"));
    }

    public Observable fetchCoupons(long couponId) {
        return restApi.getProductForBranch(endpoints.getProductUrl(couponId), settings.getShopId())
                .doOnNext(new ErrorLogAction("BelreniaRepository"));
    }

    public Observable<Response<List<Product>>> fetchVoucher(String voucherId) {
        return restApi.getProductsResponse(endpoints.getProductsByPriceGroupUrl(voucherId),
                settings.getShopId())
                .doOnNext(new ErrorLogAction("BelreniaRepository"));
    }

    public Observable<Map<String, Promotion>> getPromotionsSubject() {
        return promotionsSubject;
    }

    /**
     * defer makes the settings be read at subscription time. It also makes an exception thrown
     * while building the request reach onErrorResumeNext. Any error ends in empty promotions.
     */
    public Single<Promotions> promotionsWithFallback(boolean includeOffers) {
        return Single.defer(() -> loadPromotions(includeOffers))
            .onErrorResumeNext(BelreniaRepository::promotionsFallback);
    }

    /**
     * Every subscription sends a new request and publishes the grouped map to promotionsSubject. A
     * failed load publishes the grouping of the empty fallback.
     */
    @Override
    public Single<Map<String, Promotion>> refreshPromotions(boolean includeOffers) {
        return promotionsWithFallback(includeOffers)
                .map(PromotionGrouping::getPromotionsByGroup)
                .doOnSuccess(promotionsSubject::onNext);
    }

    public Observable fetchOpeningHours() {
        return restApi.getServiceLinks(endpoints.getServiceLinksUrl());
    }

    public Observable fetchNotifications() {
        return restApi.getGigaCategories(endpoints.getGigaCategoriesUrl());
    }

    /**
     * The login teasers are stored before the filter runs, so teasers for all card types are
     * cached and findLoginTeaser picks the right one later. The filter then removes the other card
     * types' groups from the body in place.
     */
    public Observable<Response<StartPage>> fetchTeasersByCardType() {
        return restApi.getStartPage(endpoints.getHomePageUrl(), settings.getShopId())
                .doOnNext(new ErrorLogAction("BelreniaRepository"))
                .doOnNext(this::storeLoginTeasers)
                .map(new TeaserGroupCardFilter(toTeaserGroupCardType(settings.getCardNumber())));
    }

    /**
     * A DeutschlandCard sends a DC-Token and uses the shop id as the customer id parameter. Every
     * other card sends an NL-Token with the access token and no customer id.
     */
    public Observable<Response<StartPage>> fetchLoyaltyOffers() {
        String paddedNumber = settings.getCardNumber().getPaddedNumber();
        String authHeader;
        String customerId;
        CardNumber cardNumber = settings.getCardNumber();
        if (cardNumber instanceof CardNumber.DeutschlandCard) {
            authHeader = "DC-Token " + settings.getDeutschlandCardToken();
            customerId = String.valueOf(settings.getShopId());
        } else {
            authHeader = "NL-Token " + settings.getAccessToken();
            customerId = null;
        }
        return restApi.getStartPageForCard(
                        endpoints.getHomePageLoggedInUrl(), authHeader, paddedNumber, customerId)
                .doOnNext(new ErrorLogAction("BelreniaRepository"))
                .map(new TeaserGroupCardFilter(toTeaserGroupCardType(settings.getCardNumber())));
    }

    public Observable fetchReceipt(long productId) {
        return restApi.getStocks(endpoints.getStockProductUrl(productId))
                .doOnNext(new ErrorLogAction("BelreniaRepository"));
    }

    public Observable fetchReservation(long productId) {
        return restApi
                .getStock(endpoints.getStockBranchUrl(settings.getShopId(), productId))
                .doOnNext(new ErrorLogAction("BelreniaRepository"));
    }

    /**
     * For a DeutschlandCard this returns the first page of 10 price-group offers, with missing
     * products turned into an empty list. For any other card it loads the top articles with the
     * NL-Token.
     */
    public Single<List<Product>> fetchProductsForCard() {
        CardNumber cardNumber = settings.getCardNumber();
        if (cardNumber instanceof CardNumber.DeutschlandCard) {
            return fetchPagedOffers(0, 10)
                    .toSingle()
                    .map(BelreniaRepository::extractProducts);
        }
        return restApi.getProductsWithAuth(endpoints.getTopArticlesUrl(),
                "NL-Token " + settings.getAccessToken(), settings.getShopId());
    }

    /**
     * The settings are written before the shop is emitted, so subscribers that read the settings
     * see the new shop. Attributes are sent last so they reflect the stored values.
     */
    public void updateCurrentShop(BelreniaShop shop) {
        settings.setShopId(shop.getId());
        settings.setDisplayName(shop.getDisplayName());
        settings.setAddress(shop.getAddress());
        settings.setRegion(shop.getRegion());
        settings.setPostalCode(shop.getPostalCode());
        settings.setBranchType(shop.getBranchType());
        settings.setOperator(shop.getOperator());
        settings.setHasBelreniaCard(shop.getHasBelreniaCard());
        settings.setHasDeutschlandCard(shop.getHasDeutschlandCard());
        settings.setHasScanAndGo(shop.getHasScanAndGo());
        settings.setHasCardScanner(shop.getHasCardScanner());
        if (shopSubject != null) {
            shopSubject.onNext(shop);
        }
        appState.sendAllAttributes();
    }

    /**
     * Meant for flatMap over opt-in responses. It chains the customer-info request and token
     * storage described in handleOptInResponse.
     */
    public Func1<Response<ActionCodeResult>, Observable<Response<ActionCodeResult>>> optInResponseHandler() {
        return response -> handleOptInResponse((Response<ActionCodeResult>) response);
    }

    /**
     * Sends a delete to the push subscription URL of the given FCM token.
     */
    public Single<Response<Void>> fetchPushSettings(String fcmToken) {
        return restApi.deletePush(endpoints.getPushSubscribeUrlFor(fcmToken));
    }

    public Observable<List<BelreniaShop>> fetchAllShops() {
        return fetchShopsNear(null, null);
    }

    /**
     * The location is only used to sort by distance, because the request sends null for both
     * location parameters. Whenever the cache is fresh, the cached list is returned whatever the
     * customer group is. Sorting happens on the cached list too, and each result is copied into a
     * new ArrayList.
     */
    public Observable<List<BelreniaShop>> fetchShopsNear(LatLng location, String customerGroup) {
        Observable<List<BelreniaShop>> obs;
        if (isCacheFresh()) {
            obs = Observable.just((List<BelreniaShop>) cachedShops);
        } else {
            obs = restApi.getNearbyShops(
                            endpoints.getAllBranchesUrl(), null, null, customerGroup)
                    .map(response -> handleShopsResponse(customerGroup, response));
        }
        return obs.map(new DistanceSorter(location)).map(ArrayList::new);
    }

    public Observable<Response<Services>> fetchFavourites() {
        return restApi.getServices(endpoints.getServicesUrl())
                .doOnNext(new ErrorLogAction("BelreniaRepository"));
    }

    /**
     * Lookup order: stored bounds first, then bounds computed from the cached shops, then fixed
     * default bounds. The default applies while no shops are cached or none of them has a
     * location.
     */
    public LatLngBounds getShopBounds() {
        if (cachedBounds != null) {
            return cachedBounds;
        }
        if (cachedShops != null) {
            cachedBounds = calculateBounds(cachedShops);
            if (cachedBounds != null) {
                return cachedBounds;
            }
        }
        if (defaultBounds != null) {
            return defaultBounds;
        }
        // Fallback while no shop locations have been loaded
        defaultBounds = new LatLngBounds(new LatLng(53.243162, 8.3296368),
                new LatLng(54.9355594, 11.40877));
        return defaultBounds;
    }

    public Single<MyTorteNiaAd> fetchAddresses() {
        return restApi.getTorteNiaAd(endpoints.getTorteNiaTeaserUrl());
    }

    public Single fetchRegions() {
        return restApi.getRennoRo(endpoints.getRennoRoBerlinUrl());
    }

    /**
     * The card type and smaragd flag are read when this method is called, not at subscription.
     * toSingle fails unless exactly one login teaser matches the card type.
     */
    public Single<LoginTeaser> fetchLoginTeaser() {
        boolean smaragdCi =
                settings.hasSmaragdCi();
        TeaserGroupCardType cardType =
                toTeaserGroupCardType(settings.getCardNumber());
        return restApi.getCachedStartPage(endpoints.getHomePageUrl(), settings.getShopId())
                .flatMap(BelreniaRepository::extractTeaserGroups)
                .filter(teaserGroup -> matchesLoginTeaser(cardType, teaserGroup))
                .cast(LoginTeaser.class)
                .toSingle()
                .doOnSuccess(teaser -> applySmaragdCi(smaragdCi, teaser));
    }

    public Single<CoreBonusPoints> fetchUserProfile() {
        return restApi.getCoreBonusPoints(endpoints.getBonusPointsUrl(), "Bearer " + settings.getAccessToken());
    }

    /**
     * Meant for flatMap over a promotions list. Each emitted list is paired with newly refreshed
     * promotions through loadPromotionsForList.
     */
    public Func1<List, Observable> shoppingListResponseHandler(
            boolean hasOffers,
            ShoppingListManager shoppingListManager) {
        return promotions ->
                loadPromotionsForList(hasOffers, shoppingListManager, promotions);
    }

    public Single<BranchOfferDetail> fetchRewards(int position) {
        return restApi.getBranchOfferDetail(endpoints.getBranchOfferDetailUrl(position));
    }

    /**
     * The access token is passed without a "Bearer " prefix, and the card number is sent as a
     * string, empty when there is no card.
     */
    public Completable submitPeldaRel(PeldaRelOrder order) {
        return restApi.placePeldaRelOrder(
                endpoints.getPeldaRelOrderUrl(),
                order,
                settings.getAccessToken(),
                String.valueOf(AuthHeaderFactory.unwrapOrEmpty(settings.getCardNumber()).getCardNumber()));
    }

    /**
     * Prices a product list with the promotions of a fresh refresh (offers only with hasOffers) and
     * marks the products on the shopping list. A missing list counts as empty; promotions that
     * fail to load leave the products unpromoted (promotionsWithFallback).
     */
    public Func1<List<Product>, Observable<List<PricedProduct>>> observeOrEmpty(
            boolean hasOffers,
            ShoppingListManager shoppingListManager) {
        return observeOrEmpty(hasOffers, shoppingListManager, false);
    }

    /**
     * The two-argument overload passes false for showGuidanceSystem. A null product list is priced
     * as an empty list, giving an empty result after the refresh.
     */
    public Func1<List<Product>, Observable<List<PricedProduct>>> observeOrEmpty(
            boolean hasOffers,
            ShoppingListManager shoppingListManager,
            boolean showGuidanceSystem) {
        return products -> refreshPromotions(hasOffers)
                .map(promotionsByGroup -> ProductUtils.toPricedProducts(
                        promotionsByGroup,
                        products != null ? products : Collections.<Product>emptyList(),
                        shoppingListManager,
                        showGuidanceSystem))
                .toObservable();
    }

    /**
     * observeOrEmpty as a transformer of a stream of product lists.
     */
    public Observable.Transformer<List<Product>, List<PricedProduct>> filterAndMapProducts(
            boolean hasOffers,
            ShoppingListManager shoppingListManager) {
        // flatMap may interleave results when a new product list arrives before the previous
        // pricing has finished.
        return productLists -> productLists.flatMap(observeOrEmpty(hasOffers, shoppingListManager));
    }

    /**
     * Like observeOrEmpty, but leaves out the products already on the shopping list (unchecked):
     * an upselling row offers only what the list lacks.
     */
    public Func1<List<Product>, Observable<List<PricedProduct>>> filterUpsellingProducts(
            boolean hasOffers,
            ShoppingListManager shoppingListManager) {
        // Built once, so each emitted list goes through the same pricing function.
        Func1<List<Product>, Observable<List<PricedProduct>>> pricing =
                observeOrEmpty(hasOffers, shoppingListManager);
        return products -> {
            List<Product> missing = new ArrayList<>();
            if (products != null) {
                for (Product product : products) {
                    // A product counts as present when the shopping list has it unchecked. For
                    // example, with ids 1, 2 and 3 and id 2 unchecked on the list, only 1 and 3
                    // are priced.
                    if (!shoppingListManager.isUncheckedProduct(product.getId())) {
                        missing.add(product);
                    }
                }
            }
            return pricing.call(missing);
        };
    }

    private static class BelreniaRepositoryException extends RuntimeException {

        BelreniaRepositoryException(String msg) {
            super(msg);
        }
    }

    /**
     * Used with map. It removes, in place, the teaser groups that belong to other card types from
     * a successful response's body and returns the same response. A failed response, or one
     * without a body, passes through unchanged.
     */
    private static class TeaserGroupCardFilter implements Func1 {

        private final TeaserGroupCardType cardType;

        TeaserGroupCardFilter(TeaserGroupCardType cardType) {
            this.cardType = cardType;
        }

        @Override
        public Object call(Object o) {
            return filterTeaserGroups((Response) o);
        }

        public Response filterTeaserGroups(Response response) {
            if (response.isSuccessful() && response.body() != null) {
                removeItemsMatching(((TeaserGroupable) response.body()).getTeaserGroups(),
                        this::matchesCardType);
            }
            return response;
        }

        // True for groups that are removed: null or bound to another card type
        private Boolean matchesCardType(TeaserGroup group) {
            // && binds tighter than ||. For example, with cardType BELRENIA, a DEUTSCHLAND group
            // is removed while a group without a card type and a BELRENIA group are kept.
            return group == null || group.getCardType() != null && group.getCardType() != cardType;
        }
    }
}
