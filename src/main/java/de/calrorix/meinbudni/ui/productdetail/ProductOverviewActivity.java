/*
 * Shows a paged product grid for a price group, an SO1 campaign or a products list, chosen by the
 * OVERVIEW_TYPE intent extra. onCreate builds the grid and adapter, passes the title, price group
 * or campaign header to the presenter, and starts with an empty items list. onStart asks the
 * presenter to load only while that list is empty. The presenter answers through the
 * ProductOverviewView callbacks, which all edit the one shared items list and push it into the
 * adapter. Further pages are requested by LoadMoreScrollListener, which showProducts attaches and
 * which removes itself when it fires.
 */
package de.calrorix.meinbudni.ui.productdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.activitytracking.TrackingMetaData;

import app.ui.adapter.LoadingErrorAdapter;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.mosby.mvp.MvpActivity;

import app.config.ServiceUrls;

import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.data.push.ShoppingListSnackbar;
import de.calrorix.meinbudni.model.common.DisclaimerEntry;
import de.calrorix.meinbudni.model.common.LoadingErrorProgress;
import de.calrorix.meinbudni.model.common.PricedProduct;
import de.calrorix.meinbudni.model.common.ProgressPosition;
import de.calrorix.meinbudni.model.common.SO1CampaignHeader;
import de.calrorix.meinbudni.model.common.ShoppingListChange;
import de.calrorix.meinbudni.model.common.ShoppingListProduct;
import de.calrorix.meinbudni.model.common.Obnetia;
import de.calrorix.meinbudni.model.common.remote.Product;
import de.calrorix.meinbudni.model.startpage.remote.Navigation;
import de.calrorix.meinbudni.ui.home.NavigationView;
import de.calrorix.meinbudni.ui.main.PricedProductClickListener;
import de.calrorix.meinbudni.ui.main.ProductClickListener;
import de.calrorix.meinbudni.ui.main.ShoppingListProductClickListener;
import de.calrorix.meinbudni.util.delegates.NavigationHelper;
import de.calrorix.meinbudni.util.delegates.ShoppingListChangeSnackbar;
import de.calrorix.meinbudni.view.SpannableGridLayoutManager;

import app.deeplink.ProductUtils;
import app.deeplink.ShopUrls;
import app.deeplink.ToolbarExtensionsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import products.ProductAdapter;

import app.ui.widgets.TeaserGridItemDecoration;

public class ProductOverviewActivity extends MvpActivity<ProductOverviewView, ProductOverviewPresenter> implements ProductOverviewView, ProductClickListener, LoadingErrorAdapter.RetryListener, ShoppingListProductClickListener, PricedProductClickListener, NavigationView {

    /**
     * Intent and Bundle keys read in onCreate. createNavigation writes the overview type, price
     * group and campaign header; EXTRA_TITLE is read only for PRICEGROUP.
     */
    public static final String EXTRA_OVERVIEW_TYPE = "de.calrorix.meinbudni.OVERVIEW_TYPE";
    public static final String EXTRA_PRICE_GROUP = "de.calrorix.meinbudni.PRICE_GROUP";
    public static final String EXTRA_TITLE = "de.calrorix.meinbudni.TITLE";
    public static final String EXTRA_SO1_CAMPAIGN_HEADER = "de.calrorix.meinbudni.EXTRA_SO1_CAMPAIGN_HEADER";

    @Inject
    ServiceUrls userPreferences;

    @Inject
    ShopUrls imageLoader;

    @Inject
    ShoppingListManager shoppingList;

    private ProductAdapter adapter;
    /**
     * The one list that every callback edits and hands to the adapter via setItems. It holds
     * product rows, a DisclaimerEntry and LoadingErrorProgress rows, and is null until the end of
     * onCreate, which is why several callbacks check for null.
     */
    private List<Obnetia> items;
    private RecyclerView recyclerView;
    private ShoppingListSnackbar snackbarHelper;
    private OverviewType overviewType;

    /**
     * Builds a navigation back to this screen as an SO1 campaign overview for the product's price
     * group, titled with more_products. The campaign header is given three null fields.
     */
    public static Navigation createNavigation(Context context, PricedProduct model) {
        Navigation navigation = new Navigation(R.string.more_products, null, Navigation.NavigationType.PRODUCT_OVERVIEW_PAGE);

        Bundle extras = new Bundle();
        extras.putSerializable(ProductOverviewActivity.EXTRA_OVERVIEW_TYPE, OverviewType.SO1_CAMPAIGN);
        extras.putString(ProductOverviewActivity.EXTRA_PRICE_GROUP, model.getPriceGroup());
        extras.putSerializable(ProductOverviewActivity.EXTRA_SO1_CAMPAIGN_HEADER, new SO1CampaignHeader(null, null, null));
        navigation.setBundle(extras);

        return navigation;
    }

    /**
     * Mosby calls this for the presenter, which comes from the application-wide component, so
     * appComponent must exist before the activity starts.
     */
    @Override
    public ProductOverviewPresenter createPresenter() {
        return BelreniaApplication.appComponent.productOverviewPresenter();
    }

    @Override
    public void showProducts(List data) {

        // find position to insert products
        int listSize = adapter.getItemCount();
        int i = 0;
        // Finds the first DisclaimerEntry so that new products go just before it. For example,
        // items [P1, P2, Disclaimer, Progress] with count 4 stop at i=2, giving [P1, P2, new...,
        // Disclaimer, Progress]. With no disclaimer, insertion happens at the adapter count. This
        // expects that count not to exceed items.size().
        for (; i < listSize; i++) {
            Obnetia obnetia = items.get(i);
            if (obnetia instanceof DisclaimerEntry) {
                listSize = i;
                break;
            }
        }

        items.addAll(listSize, data);

        adapter.setItems(items);
        // Announces only the inserted range at its actual index, instead of rebinding every row.
        adapter.notifyItemRangeInserted(listSize, data.size());

        // A new listener is added on each call; it detaches itself once it requests the next page.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener());
    }

    /**
     * Finds the progress row by equality with a new LoadingErrorProgress(false), so this depends
     * on LoadingErrorProgress.equals. It does nothing if items is null or no equal row exists.
     */
    @Override
    public void hideLoading() {
        if (items == null) {
            return;
        }
        int index = items.indexOf(new LoadingErrorProgress(false));
        if (index > -1) {
            items.remove(index);
            adapter.setItems(items);

            adapter.notifyItemRemoved(index);
        }
    }

    /**
     * Appends the page at the very end of items and rebinds everything; items must already be set.
     */
    @Override
    public void showMoreProducts(List data) {
        items.addAll(data);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ignores changes while nothing is listed. Otherwise ProductUtils refreshes the affected rows
     * from the shopping list, and a snackbar on the recycler reports the change.
     */
    @Override
    public void showShoppingListChange(ShoppingListChange change) {
        if (items == null || items.isEmpty()) {
            return;
        }
        ProductUtils.refreshShoppingListState(adapter, change, shoppingList);
        ShoppingListChangeSnackbar.showChangeNotification(recyclerView, change);
    }

    /**
     * The first equal progress entry is removed before re-adding, so repeated calls don't stack
     * rows. START puts the row at index 0 and scrolls to the top. Any other position, including
     * null, appends it, e.g. [P1, P2] with END gives [P1, P2, progress].
     */
    @Override
    public void setProgress(LoadingErrorProgress progress, ProgressPosition position) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.remove(progress);
        }

        int index = 0;
        if (position == ProgressPosition.START) {
            recyclerView.scrollToPosition(0);
        }
        if (position != ProgressPosition.START) {
            index = items.size();
        }

        items.add(index, progress);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPrices(Map map) {
        ProductUtils.refreshPrices(adapter, items, map, shoppingList);
    }

    /**
     * Only reachable for PRODUCTS_LIST overviews, where onCreate registers this listener. It opens
     * a further overview in SO1 campaign mode for the product's price group.
     */
    @Override
    public void onPricedProductClicked(PricedProduct product) {
        NavigationHelper.navigateTo(this, createNavigation(this, product));
    }

    @Override
    public void onProductClicked(Product model, TrackingMetaData trackingMetaData) {
        Navigation navigation = ProductDetailActivity.navigationFor(model);
        NavigationHelper.navigateTo(this, navigation);
    }

    /**
     * Like setProgress, but always appends the row, after removing the first equal entry; creates
     * items if it is still null.
     */
    @Override
    public void showLoadingError(LoadingErrorProgress loadingErrorProgress) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.remove(loadingErrorProgress);
        }

        items.add(loadingErrorProgress);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShoppingListProductAdded(ShoppingListProduct addedProduct) {

    }

    @Override
    public void onToggleShoppingListItemClicked(ShoppingListProduct product, TrackingMetaData trackingMetaData, TrackingMetaData trackingDataPrice) {
        presenter.toggleShoppingListItem(product);
    }

    @Override
    public void onShoppingListProductRemoved(ShoppingListProduct updatedProduct) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the adapter is built, because the builder reads shoppingList
        // and imageLoader.
        BelreniaApplication.appComponent.inject(this);
        setContentView(R.layout.activity_product_overview);

        // Registered in onStart and unregistered in onStop, so snackbars only show while the
        // screen is visible.
        snackbarHelper = new ShoppingListSnackbar(this, findViewById(R.id.detail_coordinator_layout));

        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarExtensionsKt.setupBackToolbar(toolbar, this);

        recyclerView = findViewById(R.id.detail_recycler_view);

        Set<Integer> gridSpanSizes = new HashSet<>();
        gridSpanSizes.add(4);
        gridSpanSizes.add(3);
        // LoadMoreScrollListener casts this manager to LinearLayoutManager, so
        // SpannableGridLayoutManager has to be one, or scrolling throws ClassCastException.
        recyclerView.setLayoutManager(new SpannableGridLayoutManager(this, recyclerView, gridSpanSizes));

        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        // Without change animations, in-place row updates such as price or shopping-list refreshes
        // don't cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);

        recyclerView.addItemDecoration(new TeaserGridItemDecoration(getResources(), null));

        // On a fresh activity, items is still null at this point. The adapter gets the real list
        // from setItems at the end of onCreate.
        ProductAdapter.ProductAdapterBuilder builder = new ProductAdapter.ProductAdapterBuilder(this, Glide.with(this)).items(items);

        overviewType = (OverviewType) getIntent().getSerializableExtra(EXTRA_OVERVIEW_TYPE);

        if (OverviewType.PRODUCTS_LIST == overviewType) {
            builder.pricedProductClickListener(this);
        }

        adapter = builder.productClickListener(this)
                .shoppingListProductClickListener(this)
                .retryListener(this)
                .shoppingListManager(shoppingList)
                .imageResizer(imageLoader)
                .build();
        recyclerView.setAdapter(adapter);

        // A PRODUCTS_LIST type or a missing extra leaves the presenter unconfigured here. Putting
        // the constant first in the comparisons keeps a null overviewType from throwing.
        if (OverviewType.PRICEGROUP == overviewType) {
            presenter.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
            presenter.setPriceGroup(getIntent().getStringExtra(EXTRA_PRICE_GROUP));
        } else if (OverviewType.SO1_CAMPAIGN == overviewType) {
            presenter.setCampaignHeader((SO1CampaignHeader) getIntent().getSerializableExtra(EXTRA_SO1_CAMPAIGN_HEADER));
            presenter.setPriceGroup(getIntent().getStringExtra(EXTRA_PRICE_GROUP));
        }

        // Starting with an empty, non-null list is what lets onStart trigger the first load.
        items = new ArrayList<>();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the screen, but the event is still passed to super.
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        snackbarHelper.register();
        // Loading runs only while the list is empty. A screen returning after onStop keeps its
        // products, and even a lone progress or error row blocks reloading.
        if (items != null && items.isEmpty()) {
            presenter.loadProducts(overviewType);
        }
    }

    @Override
    protected void onStop() {
        snackbarHelper.unregister();
        super.onStop();
    }

    @Override
    public void onRetry() {
        // Reruns the initial load for the same overview type, not loadMoreProducts.
        presenter.loadProducts(overviewType);
    }

    /**
     * Requests the next page once scrolling passes 70% of the item count.
     */
    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) ProductOverviewActivity.this.recyclerView.getLayoutManager();
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            // Example: with 20 items the threshold is 14.0, so the last visible position 14 fires.
            // An empty list reports position -1 against a threshold of 0, so it never fires.
            if (lastVisibleItem >= totalItemCount * 0.7f) {
                // when scrolled near the end of the list, unregister this listener
                // it will be registered again once the new page has been loaded
                recyclerView.removeOnScrollListener(this);

                getPresenter().loadMoreProducts();
            }
        }
    }

    /**
     * Selects the presenter setup in onCreate and is passed to every loadProducts call.
     */
    public enum OverviewType {
        PRICEGROUP,
        PRODUCTS_LIST,
        SO1_CAMPAIGN
    }

    @Override
    public void navigateTo(Navigation navigation) {
        NavigationHelper.navigateTo(this, navigation);
    }
}
