/*
 * Loads shops for the map view and forwards the repository's selected-shop stream to it.
 * attachView opens a CompositeSubscription and subscribes to the shop subject. loadShops fetches
 * all shops on the I/O scheduler, filters them, and delivers the list on the main thread through
 * showShops. Every subscription goes into that composite, which detachView unsubscribes, so view
 * callbacks stop once the view is gone; loadShops therefore needs attachView to have run first.
 */
package de.calrorix.meinbudni.ui.map;

import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import de.calrorix.meinbudni.data.remote.BelreniaRepository;
import de.calrorix.meinbudni.model.common.Filter;
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop;

import app.shops.ShopFilter;

import mainthread.MainScheduler;
import schedulers.IoScheduler;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class BelreniaMapPresenter extends MvpBasePresenter<BelreniaMapView> {

    /**
     * Latest shop-list fetch, kept so a new load can cancel one still running.
     */
    private Subscription shopsSubscription;
    private final BelreniaRepository repository;
    /**
     * Holds every subscription for the attached view; created in attachView and unsubscribed in
     * detachView.
     */
    private CompositeSubscription subscriptions;

    @Inject
    BelreniaMapPresenter(BelreniaRepository repository) {
        this.repository = repository;
    }

    /**
     * Each emitted shop becomes showSelectedShop on the view; errors are only logged.
     */
    private Subscriber<BelreniaShop> createShopSubscriber() {
        return new Subscriber<BelreniaShop>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e);
            }

            @Override
            public void onNext(BelreniaShop shop) {
                BelreniaMapPresenter.this.getView().showSelectedShop(shop);
            }
        };
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }

        super.detachView(retainInstance);
    }

    @Override
    public void attachView(BelreniaMapView belreniaMapView) {
        super.attachView(belreniaMapView);

        subscriptions = new CompositeSubscription();

        // Shops are observed on the main thread because the view changes map markers in response.
        Observable<BelreniaShop> shop = (Observable<BelreniaShop>) repository.getShopSubject();
        Subscription subscription =
                shop.observeOn(MainScheduler.mainThread())
                        .subscribe(createShopSubscriber());

        subscriptions.add(subscription);
    }

    /**
     * Loads every shop with no filters and no focus point, so showShops fits all markers when the
     * parent has shops.
     */
    public void reloadShops() {
        loadShops(null, null);
    }

    void loadShops(final ArrayList<Filter> filters, final LatLng center) {
        getView().showLoading();

        // Cancels a fetch still in flight so only the newest list reaches the view.
        if (shopsSubscription != null && !shopsSubscription.isUnsubscribed()) {
            shopsSubscription.unsubscribe();
        }

        // Fetches off the main thread, filters the list with ShopFilter, then hands the result to
        // the view on the main thread; center passes through unchanged.
        Subscription subscription = ((Observable<List<BelreniaShop>>) repository
                .fetchAllShops())
                .map(new ShopFilter(filters)::call)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Subscriber<List<BelreniaShop>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and switch the view to its error state.
                        Logger.logError(e);
                        BelreniaMapPresenter.this.getView().showError();
                    }

                    @Override
                    public void onNext(List<BelreniaShop> shops) {
                        BelreniaMapPresenter.this.getView().showShops(shops, center);
                    }
                });
        subscriptions.add(subscription);

        shopsSubscription = subscription;
    }

}
