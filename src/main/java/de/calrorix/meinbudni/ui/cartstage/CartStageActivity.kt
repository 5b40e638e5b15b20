/*
 * Shows the detail screen for one cart stage. The activity reads a stage id and an optional
 * preview image URL from its intent, asks the injected presenter to load the detail, and renders
 * what the presenter pushes back through the CartStageView callbacks into a single RecyclerView
 * list. showEan and showProducts copy the adapter's current items and append to them, and
 * showDetail does the same when the detail has a description, so the list grows in arrival order
 * until showLoading clears it. The presenter is attached in onCreate and detached in onDestroy.
 * Shopping list toggles go to the presenter, which reports back through onShoppingListChanged and
 * showProductsAddedMessage.
 */
package de.calrorix.meinbudni.ui.cartstage

import ui.adapters.ContentView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.tracking.PageCatalog
import cartstage.CartStageAdapter
import cartstage.CartStageItemAnimator
import cartstage.CartStageItemDecoration
import cartstage.CartStagePresenter
import cartstage.CartStageView
import com.bumptech.glide.Glide
import app.binding.ActivityCartstageDetailBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.cartstage.CartStageDetail
import de.calrorix.meinbudni.model.common.EanObnetia
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.common.HtmlDescriptionObnetia
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.barcode.CouponBarcodeInfo
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import de.calrorix.meinbudni.ui.main.ProductClickListener
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.util.delegates.ShoppingListChangeSnackbar
import de.calrorix.meinbudni.view.SpannableGridLayoutManager
import ui.extensions.clearImage
import ui.extensions.syncToolbarHeight
import app.deeplink.ShopUrls
import helpers.ShoppingListPriceUpdater
import app.deeplink.ViewUtils
import app.deeplink.setupBackToolbarWith
import javax.inject.Inject
import logging.Logger
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.TrackingMetaData
import app.ui.widgets.FullscreenAppBarListener

class CartStageActivity : AppCompatActivity(), CartStageView, ProductClickListener, ContentView {

    @Inject
    lateinit var presenter: CartStagePresenter

    @Inject
    lateinit var imageResizer: ShopUrls

    @Inject
    lateinit var shoppingListManager: ShoppingListManager

    /**
     * Lazy, so the adapter and its Glide request manager are built on first access, which happens
     * when onCreate assigns it to the RecyclerView.
     */
    private val adapter: CartStageAdapter by lazy {
        CartStageAdapter(
            this,
            this, this::onEanCodeClicked, Glide.with(this)
        )
    }

    /**
     * Starts as the preview URL from the intent. If that is null, showDetail fills it from the
     * detail's image so the header loads once, and the retry button reloads whatever URL is stored
     * here.
     */
    private var imageUrl: String? = null

    /**
     * Stays -1 when the intent has no id extra, and that value is still passed to the presenter as
     * is.
     */
    private var cartStageId: Int = -1

    private val headerController: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * NONE skips synchronisation. The first access is setContentView in onCreate, so the layout is
     * inflated there.
     */
    private val binding: ActivityCartstageDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCartstageDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any use of presenter, imageResizer or shoppingListManager, since reading
        // a lateinit property before injection throws.
        BelreniaApplication.appComponent.inject(this)
        cartStageId = intent.getIntExtra(EXTRA_CART_STAGE_ID, -1)

        setContentView(binding.root)

        // ====
        // Configure AppBar
        val statusBarHeight = ViewUtils.getStatusBarHeight(this)
        binding.cartstageDetailAppbar.addOnOffsetChangedListener(
            FullscreenAppBarListener(
                activity = this,
                scrollRangeOffset = statusBarHeight,
                hidesStatusBar = false,
            )
        )
        binding.cartstageDetailCollapsingToolbar.syncToolbarHeight(binding.cartstageDetailIv)

        // =====
        // Setup toolbar with "Back" button
        binding.cartstageDetailToolbar.setupBackToolbarWith(this)
        // Navigation handled by NavigationHelper

        // =====
        // Setup RecyclerView
        binding.cartstageDetailRv.apply {
            val layoutManager = SpannableGridLayoutManager(
                context = context,
                targetView = this, spanMap = setOf(4)
            )
            this.layoutManager = layoutManager
            this.adapter = this@CartStageActivity.adapter
            addItemDecoration(CartStageItemDecoration(resources))
            itemAnimator = CartStageItemAnimator()
        }

        // Retrying repeats the load with the same id and cache dir. It also reloads the header,
        // because showEmptyState has replaced it with the error drawable.
        binding.loadingErrorDetail.retryButton.setOnClickListener {
            presenter.loadDetail(cartStageId, cacheDir)
            imageUrl?.let { loadHeaderImage(it) }
        }

        // =====
        // MAIN Activity Setup

        // Fetch infos from Intent extra
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)

        // Preview Url
        imageUrl?.let { loadHeaderImage(it) } ?: binding.cartstageDetailIv.clearImage()

        // Attaching before loadDetail ensures the presenter has a view to deliver results and
        // loading state to.
        presenter.attachView(this)
        presenter.loadDetail(cartStageId, cacheDir)
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a destroyed
        // view.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up button is handled entirely by NavigationHelper, and its result is
                // returned as the handled flag.
                return NavigationHelper.navigateUp(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showDetail(detail: CartStageDetail) {
        Logger.d("showDetail(): %s", detail)
        // INVISIBLE rather than GONE keeps the progress bar's layout space.
        binding.cartstageDetailPb.visibility = View.INVISIBLE

        // The headline and description are added only when a description exists. A headline
        // without a description is neither shown nor tracked as a page view.
        if (detail.description != null) {
            val itemList = adapter.items?.toMutableList() ?: mutableListOf()
            detail.headline?.let { headline ->
                itemList.add(GroupTitleObnetia(headline))
                headerController.track(
                    PageCatalog.experiencePage(headline)
                )
            }
            itemList.add(HtmlDescriptionObnetia(detail.description))
            adapter.submitItems(itemList)
        }

        val headerUrl = detail.image?.imageURL
        // The detail image is used only when no preview URL came with the intent. For example,
        // with a null preview and a detail image URL, imageUrl takes that URL and the header loads
        // it. With a preview present, the preview stays.
        if (headerUrl != null && imageUrl == null) {
            imageUrl = headerUrl
            loadHeaderImage(headerUrl)
        }
    }

    /**
     * Appends the EAN entry and hides both the select-all container and its icon.
     */
    override fun showEan(ean: EanObnetia) {
        val itemList = adapter.items?.toMutableList() ?: mutableListOf()
        itemList.add(ean)
        adapter.submitItems(itemList)
        binding.cartstageDetailProductsCl.isVisible = false
        binding.cartstageDetailProductsIv.isVisible = false
    }

    override fun showProducts(
        products: List<Product>,
        shoppingListProducts: List<ShoppingListProduct>,
        eanObnetia: EanObnetia?
    ) {
        val itemList = adapter.items?.toMutableList() ?: mutableListOf()
        // An optional EAN is appended before the group title, so it appears above the products.
        eanObnetia?.apply { itemList.add(this) }

        itemList.add(
            GroupTitleSmallObnetia(
                infoDialogData = InfoDialogData(
                    titleResId = R.string.cart_stage_info_title,
                    descriptionResId = R.string.cart_stage_info_description,
                    dismissButtonResId = R.string.cart_stage_info_button,
                ),
                titleResId = R.string.cart_stage_offer_title,
            )
        )
        itemList.addAll(products)
        adapter.submitItems(itemList)
        // The select-all controls show only when there is at least one product.
        binding.cartstageDetailProductsCl.isVisible = products.isNotEmpty()
        updateSelectAllButton()

        // Both the card and the icon trigger the same toggle. Listeners are reassigned on every
        // call, replacing the previous ones.
        binding.cartstageDetailProductsCv.setOnClickListener {
            toggleAllProducts()
        }
        binding.cartstageDetailProductsIv.setOnClickListener {
            toggleAllProducts()
        }
    }

    override fun showLoading() {
        binding.cartstageDetailPb.isVisible = true
        binding.loadingErrorDetail.layout.isVisible = false
        // Clearing the list lets the later append-style callbacks start from an empty list.
        adapter.submitItems(emptyList())
    }

    override fun showInfoDialog(
        infoDialogData: InfoDialogData,
        trackingMetaData: TrackingMetaData?
    ) {
        InfoDialogFragment.createWithCancelable(
            infoDialogData,
        ).show(supportFragmentManager, null)
    }

    override fun showEmptyState() {
        val itemList = adapter.items
        // The error layout appears only when the adapter holds an empty list. If items are already
        // shown, for example the detail but no products, or if items is null, nothing changes.
        if (itemList != null && itemList.isEmpty()) {
            binding.cartstageDetailPb.visibility = View.INVISIBLE
            binding.loadingErrorDetail.layout.isVisible = true
            binding.cartstageDetailIv.setImageResource(R.drawable.bg_error_state)
        }
    }

    private fun updateSelectAllButton() {
        // The selection state comes from the presenter, and the label's text and the selected
        // flags of the label and icon all follow it.
        val isAllSelected = presenter.isAllSelected()
        binding.cartstageDetailProductsTv.isSelected = isAllSelected
        binding.cartstageDetailProductsTv.setText(
            if (isAllSelected) R.string.cart_stage_remove_all else R.string.cart_stage_add_all
        )
        binding.cartstageDetailProductsIv.isSelected = isAllSelected
    }

    override fun onShoppingListChanged(shoppingListChange: ShoppingListChange) {
        // Prices are recomputed on a copy of the current items using the presenter's price list,
        // and the callback submits the updated list. The button state and snackbar follow the
        // change.
        ShoppingListPriceUpdater.updatePrices(
            weekProducts = adapter.items.toMutableList(),
            shoppingListProducts = presenter.getPrices(),
            shoppingListManager = shoppingListManager,
        ) { items ->
            adapter.submitItems(items)
        }
        updateSelectAllButton()
        ShoppingListChangeSnackbar.showChangeNotification(binding.cartstageDetailRv, shoppingListChange)
    }

    override fun showProductsAddedMessage(productsCount: Int, added: Boolean)  {
        // The snackbar is anchored at the window's content root.
        val content = findViewById<View>(android.R.id.content)
        ViewUtils.showSnackbar(
            content,
            resources.getQuantityString(
                if (added) R.plurals.cart_stage_products_added
                else R.plurals.cart_stage_products_removed,
                productsCount,
                productsCount
            ),
            -1,
            if (added) ViewUtils.SnackbarType.NORMAL else ViewUtils.SnackbarType.ERROR
        ).show()
    }

    override fun onProductClicked(product: Product, trackingMetaData: TrackingMetaData?) {
        // Opens the product detail screen for the clicked product.
        NavigationHelper.navigateTo(this, ProductDetailActivity.navigationFor(product))
    }

    override fun onToggleShoppingListItemClicked(
        product: ShoppingListProduct,
        trackingMetaDataAdd: TrackingMetaData?,
        trackingMetaDataRemove: TrackingMetaData?
    ) {
        // Single-item toggles are delegated entirely to the presenter, which reports back through
        // onShoppingListChanged.
        presenter.toggleProduct(product)
    }

    private fun toggleAllProducts() {
        // Only a full selection triggers removal, so a partial selection is completed by adding
        // all products.
        if (presenter.isAllSelected()) presenter.removeAllProducts() else presenter.addAllProducts()
    }

    private fun loadHeaderImage(url: String) {
        // The screen width in pixels is handed to the resizer, so the requested image matches the
        // display width. It is then loaded as a bitmap into the header view.
        val targetWidth = ViewUtils.getScreenWidthPx(this)
        val resizedUrl = imageResizer.buildStoreUrl(url, targetWidth)
        Glide.with(this)
            .asBitmap()
            .load(resizedUrl)
            .into(binding.cartstageDetailIv)
    }

    private fun onEanCodeClicked(info: CouponBarcodeInfo) {
        // The barcode info is passed under this key to the fullscreen card navigation target.
        val args = bundleOf(
            "de.calrorix.meinbudni.EXTRA_BARCODE_INFO" to info,
        )
        NavigationHelper.navigateTo(
            this, Navigation(args, Navigation.NavigationType.BELRENIA_CARD_FULLSCREEN)
        )
    }

    companion object {

        private const val EXTRA_CART_STAGE_ID = "EXTRA_CART_STAGE_ID"
        private const val EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL"

        /**
         * Carries only the stage id, so the header image comes from the loaded detail rather than
         * a preview.
         */
        fun createNavigation(cartStageId: Int): Navigation {
            val args = Bundle().apply {
                putInt(EXTRA_CART_STAGE_ID, cartStageId)
            }
            return Navigation(args, Navigation.NavigationType.CART_STAGE)
        }

        @JvmStatic
        fun createIntent(context: Context, previewUrl: String?, cartStageId: Int): Intent {
            return Intent(context, CartStageActivity::class.java).apply {
                putExtra(EXTRA_IMAGE_URL, previewUrl)
                putExtra(EXTRA_CART_STAGE_ID, cartStageId)
            }
        }
    }
}
