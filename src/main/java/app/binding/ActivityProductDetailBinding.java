/*
 * Gathers the product detail screen's views into one object. Plain views such as the app bar,
 * scroll container, list and toolbar are held directly. Four other child views (error state, seal
 * group, stage, stock info) are wrapped in their own binding classes. bind walks eight child IDs
 * in a fixed order; for each wrapped child it finds the container view and immediately passes it
 * to that class's bind, so a failure inside one surfaces from the nested call rather than from
 * this method's message. inflate and inflateWithParent inflate the layout and then delegate to
 * bind, and the CoordinatorLayout root is stored both as root and as coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/**
 * View binding for layout {@code R.layout.activity_product_detail}.
 */
public final class ActivityProductDetailBinding implements RootViewHolder {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RecyclerView detailList;

    /**
     * A nested binding built from the view found under R.id.loadingError, not a raw view
     * reference. sealGroup, stage and stockInfoLayout below are nested bindings in the same way.
     */
    @NonNull
    public final ErrorBinding loadingError;

    @NonNull
    public final ProductDetailSealGroupBinding sealGroup;

    @NonNull
    public final ProductDetailStageBinding stage;

    @NonNull
    public final ProductDetailStockInfoBinding stockInfoLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field declaration order, with loadingError second. bind passes
     * its arguments in this order, so any reordering must change both together.
     */
    private ActivityProductDetailBinding(
        @NonNull CoordinatorLayout root,
        @NonNull ErrorBinding loadingError,
        @NonNull AppBarLayout appBar,
        @NonNull NestedScrollView contentScroll,
        @NonNull CoordinatorLayout coordinator,
        @NonNull RecyclerView detailList,
        @NonNull ProductDetailSealGroupBinding sealGroup,
        @NonNull ProductDetailStageBinding stage,
        @NonNull ProductDetailStockInfoBinding stockInfoLayout,
        @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.loadingError = loadingError;
        this.appBar = appBar;
        this.contentScroll = contentScroll;
        this.coordinator = coordinator;
        this.detailList = detailList;
        this.sealGroup = sealGroup;
        this.stage = stage;
        this.stockInfoLayout = stockInfoLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityProductDetailBinding bind(@NonNull View rootView) {
        // Lookups run in the order loadingError, app bar, scroll view, list, seal group, stage,
        // stock info, toolbar. viewId always holds the ID of the step in progress, so the final
        // message can name it.
        int viewId = R.id.loadingError;
        View loadingErrorView = ViewBindings.findChildViewById(rootView, viewId);
        if (loadingErrorView != null) {
            // The nested bind runs before the later lookups. Any exception it raises therefore
            // comes before the remaining IDs are checked here.
            ErrorBinding loadingError = ErrorBinding.bind(loadingErrorView);
            viewId = R.id.productDetailAppbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, viewId);
            if (appBar != null) {
                viewId = R.id.productDetailContentSv;
                NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, viewId);
                if (contentScroll != null) {
                    // The cast comes after the scroll view lookup, so a wrong root type only shows
                    // once the first three children were found.
                    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                    viewId = R.id.productDetailRv;
                    RecyclerView detailList = ViewBindings.findChildViewById(rootView, viewId);
                    if (detailList != null) {
                        viewId = R.id.productDetailSealGroup;
                        View productDetailSealGroupView = ViewBindings.findChildViewById(rootView, viewId);
                        if (productDetailSealGroupView != null) {
                            ProductDetailSealGroupBinding sealGroup =
                                ProductDetailSealGroupBinding.bind(productDetailSealGroupView);
                            viewId = R.id.productDetailStage;
                            View productDetailStageView = ViewBindings.findChildViewById(rootView, viewId);
                            if (productDetailStageView != null) {
                                ProductDetailStageBinding stage =
                                    ProductDetailStageBinding.bind(productDetailStageView);
                                viewId = R.id.productDetailStockInfoLayout;
                                View productDetailStockInfoLayoutView =
                                    ViewBindings.findChildViewById(rootView, viewId);
                                if (productDetailStockInfoLayoutView != null) {
                                    ProductDetailStockInfoBinding stockInfoLayout =
                                        ProductDetailStockInfoBinding.bind(
                                            productDetailStockInfoLayoutView
                                        );
                                    viewId = R.id.productDetailToolbar;
                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                                    if (toolbar != null) {
                                        // coordinator fills both the root and coordinator
                                        // parameters, so both fields point to the same view.
                                        return new ActivityProductDetailBinding(
                                            coordinator,
                                            loadingError,
                                            appBar,
                                            contentScroll,
                                            coordinator,
                                            detailList,
                                            sealGroup,
                                            stage,
                                            stockInfoLayout,
                                            toolbar
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If every view up to the stage exists but productDetailStockInfoLayout does not, viewId
        // still holds that ID and the message names it.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityProductDetailBinding inflateWithParent(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached, then added to parent only when attachToParent is true; parent must be
        // non-null in that case.
        View rootView = inflater.inflate(R.layout.activity_product_detail, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
