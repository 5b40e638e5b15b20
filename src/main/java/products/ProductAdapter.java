/*
 * A builder collects the context, the Glide request manager and optional listeners. build then
 * makes the adapter from the item list and registers a delegate for each row kind under a fixed
 * view type from 1 to 8. Rows that need a listener are registered only when that listener was
 * supplied, so the same class serves lists with or without clickable products.
 */
package products;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

import app.deeplink.ShopUrls;
import app.ui.adapter.CampaignHeaderAdapter;
import app.ui.adapter.DetailDescriptionDelegate;
import app.ui.adapter.DisclaimerAdapter;
import app.ui.adapter.FilterDelegates;
import app.ui.adapter.LoadingErrorAdapter;
import app.ui.adapter.ProductTeaserAdapter;
import app.ui.adapter.ProductTeaserAdapterDelegate;
import app.ui.adapter.ShoppingListAdapterDelegatesKt;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.ui.common.EditMode;
import de.calrorix.meinbudni.ui.main.PricedProductClickListener;
import de.calrorix.meinbudni.ui.main.ProductClickListener;
import de.calrorix.meinbudni.ui.main.ShoppingListProductClickListener;
import ui.adapters.ClusterType;
import ui.adapters.ContentView;

/**
 * Product list of a campaign or product overview: title and description rows, the campaign
 * header, product teasers, disclaimers and the loading/error row. Instances are made only through
 * ProductAdapterBuilder.
 */
public final class ProductAdapter extends ListDelegationAdapter {

    /**
     * Private, so every instance comes from build with its delegates registered.
     */
    private ProductAdapter(List items) {
        setItems(items);
    }

    /**
     * Collects the listeners; build() registers a product delegate only for the listeners that
     * were supplied. The rows without a listener (titles, description, header, disclaimer,
     * loading/error) are always registered.
     */
    public static class ProductAdapterBuilder {
        /**
         * Required; passed only to the priced product teaser.
         */
        private final Context context;
        /**
         * Shared by every image-loading delegate that build registers.
         */
        private final RequestManager glide;

        /**
         * Null until items is called; build passes on whatever is set.
         */
        private List<? extends Object> items;
        /**
         * Given to the group title delegate, and still null if contentView was never called.
         */
        private ContentView contentView;
        private ProductClickListener productClickListener;
        /**
         * Passed to the loading/error row as it is, and null when retryListener was not called.
         */
        private LoadingErrorAdapter.RetryListener retryListener;
        private PricedProductClickListener pricedProductClickListener;
        private ShoppingListProductClickListener shoppingListProductClickListener;
        /**
         * shoppingListManager and imageResizer are used only by the shopping list row, and only
         * together with its click listener.
         */
        private ShoppingListManager shoppingListManager;
        private ShopUrls imageResizer;

        public ProductAdapterBuilder(Context context, RequestManager glide) {
            this.context = context;
            this.glide = glide;
        }

        /**
         * Declared with an explicit bound so a Kotlin caller's empty ArrayList() gets its element
         * type from here.
         */
        public ProductAdapterBuilder items(List<? extends Object> items) {
            this.items = items;
            return this;
        }

        public ProductAdapterBuilder contentView(ContentView contentView) {
            this.contentView = contentView;
            return this;
        }

        public ProductAdapterBuilder productClickListener(ProductClickListener productClickListener) {
            this.productClickListener = productClickListener;
            return this;
        }

        public ProductAdapterBuilder retryListener(LoadingErrorAdapter.RetryListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

        public ProductAdapterBuilder pricedProductClickListener(PricedProductClickListener pricedProductClickListener) {
            this.pricedProductClickListener = pricedProductClickListener;
            return this;
        }

        public ProductAdapterBuilder shoppingListProductClickListener(ShoppingListProductClickListener shoppingListProductClickListener) {
            this.shoppingListProductClickListener = shoppingListProductClickListener;
            return this;
        }

        public ProductAdapterBuilder shoppingListManager(ShoppingListManager shoppingListManager) {
            this.shoppingListManager = shoppingListManager;
            return this;
        }

        public ProductAdapterBuilder imageResizer(ShopUrls imageResizer) {
            this.imageResizer = imageResizer;
            return this;
        }

        /**
         * Delegates are asked in view type order, so the marketing promotion teaser (3) gets its
         * products before the plain product teaser (4) and the shopping list row (5).
         */
        @SuppressWarnings("unchecked")
        public ProductAdapter build() {
            // items is used as given, so with none set the adapter receives null.
            ProductAdapter adapter = new ProductAdapter(items);
            // View types are fixed numbers, so each row kind keeps the same type in every adapter
            // this builder makes, whichever optional rows are missing.
            adapter.delegatesManager.addDelegate(1, FilterDelegates.INSTANCE.createGroupTitleDelegate(contentView));
            adapter.delegatesManager.addDelegate(2, DetailDescriptionDelegate.INSTANCE.createDelegate());
            // An item that only the priced product teaser takes needs this listener set; without
            // it, no delegate is registered for that item.
            if (pricedProductClickListener != null) {
                adapter.delegatesManager.addDelegate(3, new ProductTeaserAdapter(context, pricedProductClickListener, glide));
            }
            if (productClickListener != null) {
                adapter.delegatesManager.addDelegate(4, new ProductTeaserAdapterDelegate(productClickListener, glide, ClusterType.NONE, null));
            }
            // All three are needed: with any one missing, shopping list rows are not registered,
            // even if the click listener was given.
            if (shoppingListProductClickListener != null && shoppingListManager != null && imageResizer != null) {
                // Always in input mode; the last argument is passed as null.
                adapter.delegatesManager.addDelegate(5, ShoppingListAdapterDelegatesKt.createDelegate(
                        shoppingListProductClickListener, EditMode.INPUT_MODE, glide, shoppingListManager, imageResizer, null));
            }
            adapter.delegatesManager.addDelegate(6, new CampaignHeaderAdapter());
            adapter.delegatesManager.addDelegate(7, new DisclaimerAdapter());
            // Registered last, so the row kinds checked before it get their items first.
            adapter.delegatesManager.addDelegate(8, new LoadingErrorAdapter(retryListener));
            return adapter;
        }
    }
}
