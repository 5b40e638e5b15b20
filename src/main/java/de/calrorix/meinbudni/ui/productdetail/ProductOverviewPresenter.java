/*
 * Loads product teaser lists from BelreniaRepository, joins them with promotion prices and
 * shopping list state, and passes the result to a ProductOverviewView. attachView opens a fresh
 * CompositeSubscription that listens to shopping list changes and the promotions subject.
 * detachView cancels it, together with any load in flight, so loads may only start while a view is
 * attached. loadProducts chooses between a group or campaign fetch topped by a header item and a
 * first page of offers whose meta information later drives loadMoreProducts. Each load runs on the
 * IO scheduler, collects every emitted list, and hands them to the view on the main thread only
 * once the whole stream completes.
 */
package de.calrorix.meinbudni.ui.productdetail;

import app.deeplink.TextFormats;

import mainthread.MainScheduler;

import schedulers.IoScheduler;

import logging.Logger;

import android.content.res.Resources;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.data.remote.CustomerRepository;
import de.calrorix.meinbudni.data.remote.BelreniaRepository;
import de.calrorix.meinbudni.model.common.GroupTitleObnetia;
import de.calrorix.meinbudni.model.common.LoadingErrorProgress;
import de.calrorix.meinbudni.model.common.PricedProduct;
import de.calrorix.meinbudni.model.common.ProgressPosition;
import de.calrorix.meinbudni.model.common.SO1CampaignHeader;
import de.calrorix.meinbudni.model.common.ShoppingListChange;
import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.model.common.Obnetia;
import de.calrorix.meinbudni.model.common.remote.Product;
import de.calrorix.meinbudni.model.common.remote.Promotion;
import de.calrorix.meinbudni.model.search.ArticleContainerResult;
import de.calrorix.meinbudni.model.search.MetaInformation;

import errors.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads a list of products of type {@link Obnetia}.
 * The products can be found based on different contexts:
 * <ul>
 * <li>by a campaign id</li>
 * <li>by a price group id</li>
 * <li>by a paged list of products</li>
 * </ul>
 */
public class ProductOverviewPresenter extends MvpBasePresenter<ProductOverviewView> {

    /**
     * Page length for offers; the offsets passed to fetchPagedOffers are multiples of it.
     */
    private static final int PAGE_SIZE = 20;
    private final BelreniaRepository remoteApi;
    private final ShoppingListManager shoppingListStore;
    private final CustomerRepository preferences;
    private final Resources resources;

    /**
     * Created anew in every attachView and null before the first one; the load methods add to it,
     * so they need an attached view.
     */
    private CompositeSubscription subscriptions;

    /**
     * When this is null, groupTitle becomes the first item of a group load instead; both fields
     * are read when that mapping runs, not when the load starts.
     */
    private SO1CampaignHeader campaignHeader;
    private String groupId;
    private String groupTitle;
    /**
     * Set from the first page of the products list and stays null in group modes, which keeps
     * loadMoreProducts from doing anything.
     */
    private MetaInformation metaInformation;
    /**
     * Pages fetched after the first; it starts at 0, is raised before each further request and is
     * never reset here.
     */
    private int pageIndex;

    @Inject
    ProductOverviewPresenter(BelreniaRepository remoteApi,
                             CustomerRepository preferences,
                             ShoppingListManager shoppingListStore,
                             Resources resources) {
        this.remoteApi = remoteApi;
        this.preferences = preferences;
        this.resources = resources;
        this.shoppingListStore = shoppingListStore;
    }

    /**
     * Turns a response into its body and throws ApiException for a non-2xx status or a missing
     * body; thrown inside map, RxJava routes it to the subscriber's onError, which shows the
     * loading error.
     */
    private static List unwrapResponse(Response<List<Product>> response) {

        if (!response.isSuccessful() || response.body() == null) {
            throw new ApiException("Could not load price groups products", response);
        }
        return response.body();
    }

    /*
     * List manipulation functional interfaces
     */
    private static List copyList(List<PricedProduct> products) {
        // A fresh ArrayList, so the header insert at index 0 that follows changes this copy and
        // not the list emitted upstream; the raw return type lets a List<PricedProduct> pass on as
        // List<Obnetia>.
        return new ArrayList<>(products);
    }

    private Func1<List<PricedProduct>, List<Obnetia>> copyFunction() {
        return ProductOverviewPresenter::copyList;
    }

    private Func1<Response<List<Product>>, List<Product>> unwrapFunction() {
        return ProductOverviewPresenter::unwrapResponse;
    }

    private Func1<List<Obnetia>, List<Obnetia>> prependHeaderFunction() {
        return this::addHeader;
    }

    private Func1<List<Obnetia>, List<Obnetia>> prependGroupTitleFunction(ArticleContainerResult content) {
        // Captures the page result so the title can use its validity end date.
        return list -> addGroupTitle(content, list);
    }

    /*
     * Subscribers
     */

    private Subscriber<List<Obnetia>> createListSubscriber() {
        return new Subscriber<List<Obnetia>>() {
            // Gathers every onNext list; nothing reaches the view until onCompleted, and on error
            // the gathered items are dropped.
            List<Obnetia> items = new ArrayList<>();

            void addItems(List<Obnetia> products) {
                items.addAll(products);
            }

            @Override
            public void onCompleted() {
                getView().hideLoading();
                getView().showMoreProducts(items);
            }

            @Override
            public void onError(Throwable e) {
                // An error from the product stream or from the merged promotions refresh ends
                // here, with the flag true where the load start used false.
                getView().showLoadingError(new LoadingErrorProgress(true));
            }

            @Override
            public void onNext(List<Obnetia> teasables) {
                addItems(teasables);
            }
        };
    }

    private Subscriber<List<Obnetia>> createProductsSubscriber() {

        return new Subscriber<List<Obnetia>>() {
            // Collects like the list subscriber but delivers through showProducts; it serves the
            // first page of offers and every later page.
            List<Obnetia> items = new ArrayList<>();

            void addItems(List<Obnetia> products) {
                items.addAll(products);
            }

            @Override
            public void onCompleted() {
                getView().hideLoading();
                getView().showProducts(items);
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoadingError(new LoadingErrorProgress(true));
            }

            @Override
            public void onNext(List<Obnetia> products) {
                addItems(products);
            }
        };
    }

    private Subscriber<Map<String, Promotion>> createPromotionsSubscriber() {
        return new Subscriber<Map<String, Promotion>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Price errors are only logged and do not touch the list or progress state.
                Logger.error(e);
            }

            void handlePrices(Map<String, Promotion> prices) {
                getView().showPrices(prices);
            }

            @Override
            public void onNext(Map<String, Promotion> stringPromotionMap) {
                handlePrices(stringPromotionMap);
            }
        };
    }

    private Subscriber<ShoppingListChange> createShoppingListSubscriber() {
        return new Subscriber<ShoppingListChange>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error(e);
            }

            void handleChange(ShoppingListChange change) {
                getView().showShoppingListChange(change);
            }

            @Override
            public void onNext(ShoppingListChange change) {
                handleChange(change);
            }
        };
    }

    /*
     * Helpers
     */
    private List addHeader(List<Obnetia> list) {
        // The campaign header takes the place of the group title when present
        if (campaignHeader != null) {
            list.add(0, campaignHeader);
        } else {
            // groupTitle from setTitle passes through TextFormats.markAsterisk before it becomes a
            // title item.
            final String title = TextFormats.markAsterisk(groupTitle);
            list.add(0, new GroupTitleObnetia(title));
        }
        return list;
    }

    private List addGroupTitle(ArticleContainerResult content, List<Obnetia> list) {
        // The title is formatted from the page's validity end date with the app resources and put
        // before the products.
        list.add(0, new GroupTitleObnetia(TextFormats.currentOffersTitle(content.getValidityEndDate(), resources)));
        return list;
    }

    private void storeMetaInformation(ArticleContainerResult result) {
        // Kept so loadMoreProducts can compare the total hit count with the items already
        // requested.
        this.metaInformation = result.getMetaInformation();
    }

    /*
     * Observables
     */

    private Observable buildProductsObservable(ArticleContainerResult result) {
        // Wraps the page's product list in a one-item Observable, runs it through the repository's
        // observeOrEmpty function, copies it and prepends the offers title; the login state is
        // read once, when this chain is built.
        return rx.Observable.just(result.getProducts())
                .flatMap(remoteApi.observeOrEmpty(preferences.isLoggedIn(), shoppingListStore))
                .map(copyFunction())
                .map(prependGroupTitleFunction(result));
    }

    private void loadGroupProducts(String groupId, boolean isCampaign) {
        getView().setProgress(new LoadingErrorProgress(false), ProgressPosition.START);
        // A Completable turned into an Observable emits no items, only completion or error, so
        // merging it adds no list but makes onCompleted wait for the promotions refresh and turns
        // its failure into a loading error.
        final Observable pricesObservable = remoteApi.refreshPromotions(isCampaign)
                .toCompletable()
                .toObservable();

        // The login state passed to observeOrEmpty is read now, not per emission; concatMap keeps
        // the results in source order.
        final Observable<List<Obnetia>> productsObservable = remoteApi
                .fetchVoucher(groupId)

                .map(unwrapFunction())
                .concatMap(remoteApi.observeOrEmpty(preferences.isLoggedIn(), shoppingListStore))
                .map(copyFunction())
                .map(prependHeaderFunction());

        // Results reach createListSubscriber, so group loads are shown through showMoreProducts.
        subscriptions.add(rx.Observable.merge(productsObservable, pricesObservable)
                .subscribeOn(IoScheduler.scheduler())
                .observeOn(MainScheduler.scheduler())
                .subscribe(createListSubscriber()));
    }

    private void loadProductsList() {
        getView().setProgress(new LoadingErrorProgress(false), ProgressPosition.END);
        // Always refreshes with true, the same flag a campaign load passes.
        final Observable pricesObservable = remoteApi.refreshPromotions(true)
                .toCompletable()
                .toObservable();


        // The first page starts at offset 0; doOnNext stores its meta information before the
        // products are built, so paging can start afterwards.
        final Observable<List<Obnetia>> productsObservable = remoteApi
                .fetchPagedOffers(0, PAGE_SIZE)
                .doOnNext(this::storeMetaInformation)
                .flatMap(result -> {
                    return buildProductsObservable(result);
                });

        subscriptions.add(rx.Observable.merge(productsObservable, pricesObservable)
                .subscribeOn(IoScheduler.scheduler())
                .observeOn(MainScheduler.scheduler())
                .subscribe(createProductsSubscriber()));
    }

    /*
     * Setters
     */

    void setTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    void setCampaignHeader(SO1CampaignHeader campaignHeader) {
        this.campaignHeader = campaignHeader;
    }

    void toggleShoppingListItem(ShoppingListProduct product) {
        // Only forwards the product to the shopping list store with two null arguments; no view
        // method is called here.
        shoppingListStore.sendProductChange(product, null, null);
    }

    /*
     * Mosby Lifecycle
     */

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // detachView can run before any attachView, while subscriptions is still null.
        if (subscriptions != null) {
            // Cancels both listeners and any load in flight; an unsubscribed CompositeSubscription
            // also unsubscribes anything added later, hence the new one in attachView.
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void attachView(ProductOverviewView view) {
        super.attachView(view);
        subscriptions = new CompositeSubscription();
        subscriptions.add(shoppingListStore.getChangesBuffered()
                .observeOn(MainScheduler.scheduler())
                .subscribe(createShoppingListSubscriber()));

        // Each value the repository's promotions subject emits goes to showPrices on the main
        // thread.
        final Observable<Map<String, Promotion>> initialPrices =
                remoteApi.getPromotionsSubject();
        subscriptions.add(initialPrices
                .observeOn(MainScheduler.scheduler())
                .subscribe(createPromotionsSubscriber()));
    }

    void loadProducts(ProductOverviewActivity.OverviewType overviewType) {
        // groupId, and for group loads setTitle or setCampaignHeader, must be set first; price
        // groups and campaigns differ only in the refresh flag, and any other type loads nothing.
        switch (overviewType) {
            case PRICEGROUP:
                loadGroupProducts(groupId, false);
                break;
            case PRODUCTS_LIST:
                loadProductsList();
                break;
            case SO1_CAMPAIGN:
                loadGroupProducts(groupId, true);
                break;
        }
    }

    void loadMoreProducts() {
        if (metaInformation == null) return;
        // Example: with 45 hits, the first call sees 45 > 0, raises pageIndex to 1 and fetches
        // offset 20; with 40 hits, the third call stops because 40 <= 2 * 20.
        if (metaInformation.getTotalHitCount() <= pageIndex * PAGE_SIZE) return;

        getView().setProgress(new LoadingErrorProgress(false), ProgressPosition.END);

        // Later pages skip the promotions refresh and the title item.
        subscriptions.add(remoteApi.fetchPagedOffers(++pageIndex * PAGE_SIZE, PAGE_SIZE)
                .map(ArticleContainerResult::getProducts)
                .concatMap(remoteApi.observeOrEmpty(preferences.isLoggedIn(), shoppingListStore))
                .map(copyFunction())
                .subscribeOn(IoScheduler.scheduler())
                .observeOn(MainScheduler.scheduler())
                .subscribe(createProductsSubscriber()));
    }

    void setPriceGroup(String groupId) {
        this.groupId = groupId;
    }

}
