/*
 * Static Dagger member-injection helpers that assign a ShopUrls and a ShoppingListPresenter
 * directly onto fields of a BranchOfferDetailActivity.
 */
package ui.offers;

import app.deeplink.ShopUrls;

import dagger.MembersInjector;

import de.calrorix.meinbudni.ui.rennoro.detail.BranchOfferDetailActivity;

public abstract class BranchOfferDetailActivityInjector implements MembersInjector<BranchOfferDetailActivity> {

    public static void injectPresenter(BranchOfferDetailActivity instance, ShopUrls imageResizer) {
        // The assignment writes the activity's field directly, so that field must be reachable
        // from this package.
        instance.imageResizer = imageResizer;
    }

    public static void injectNavigator(BranchOfferDetailActivity instance, ShoppingListPresenter navigator) {
        instance.presenter = navigator;
    }
}
