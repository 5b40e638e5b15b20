/*
 * Shows one branch offer as a header image with headline and subline above a grid list that grows
 * with each presenter callback. onCreate injects the presenter and the image URL builder, reads
 * the offer id and optional image URL from the intent extras, builds the grid adapter, attaches
 * itself as the presenter's view and requests the offer. showBranchOfferDetail, showOffers and
 * showMessage each copy the adapter's current items, append to the copy and report the insertion,
 * while showProgress clears the list. Product taps and toggles go back to the presenter, whose
 * results arrive in onShoppingListChanged and setOfferFavorite; the view is detached in onDestroy.
 */
package de.calrorix.meinbudni.ui.rennoro.detail

import app.ui.adapter.ShoppingListToggleAdapterDelegate
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import animation.TeaserItemAnimator
import ui.offers.BranchOfferDetailView
import ui.offers.ShoppingListPresenter
import ui.offers.TeaserDelegateManager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import app.binding.ActivityBranchOfferDetailBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.branchoffer.BranchOfferDetail
import de.calrorix.meinbudni.model.common.DetailDescription
import de.calrorix.meinbudni.model.common.DisclaimerEntry
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.PricedShoppingListProduct
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListProductToggle
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.main.ProductClickListener
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.util.delegates.ShoppingListChangeSnackbar.showChangeNotification
import de.calrorix.meinbudni.view.SpannableGridLayoutManager
import app.ui.widgets.TeaserGridItemDecoration
import app.deeplink.ShopUrls
import app.deeplink.ViewUtils
import app.deeplink.setupImmersiveLayout
import app.deeplink.setupToolbarWithOptions
import imageloading.GradientTransformation
import app.activitytracking.TrackingMetaData
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class BranchOfferDetailActivity :
    AppCompatActivity(),
    BranchOfferDetailView,
    ProductClickListener,
    ShoppingListToggleAdapterDelegate.ShoppingListToggleListener {

    @Inject
    lateinit var presenter: ShoppingListPresenter
    @Inject
    lateinit var imageResizer: ShopUrls
    /**
     * Assigned in onCreate before the presenter is attached, because every view callback reads it.
     */
    private lateinit var branchOfferDetailAdapter: TeaserDelegateManager
    /**
     * The header image URL once one is shown: it comes from the intent or the first detail image,
     * and the retry button reloads it.
     */
    private var imageUrl: String? = null
    /**
     * Stays -1 when the intent has no id extra, and is then passed to loadBranchOffer as it is.
     */
    private var branchOfferId: Int = -1
    /**
     * Built on first access, which is setContentView in onCreate; NONE skips locking, so it must
     * only be touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBranchOfferDetailBinding.inflate(layoutInflater) }

    /**
     * Asks the URL builder for a version sized to the screen width in pixels, then loads it as a
     * bitmap through GradientTransformation, which is given the gradient view.
     */
    private fun loadImage(imageUrl: String) {
        val imageUrlResized = imageResizer.buildStoreUrl(imageUrl, ViewUtils.getScreenWidthPx(this))
        Glide.with(this)
            .asBitmap()
            .load(imageUrlResized)
            .transform(GradientTransformation(binding.gradientView))
            .into(binding.imageIv)
    }

    override fun showOffers(products: List<ShoppingListProduct>) {
        // The old item count is where the new rows start. With 2 items and 3 products the list
        // grows to 6 and rows 2 to 5 are reported.
        val position = branchOfferDetailAdapter.items?.size ?: 0
        val items = branchOfferDetailAdapter.items?.toMutableList() ?: mutableListOf()
        // The toggle row holds the whole product list and sits before the rows, so the reported
        // count is products.size + 1; map keeps one row per product.
        items.add(ShoppingListProductToggle(products))
        // The product rows are the priced products that the grid's teaser delegate (view type 4) shows.
        items.addAll(products.map { (it as? PricedShoppingListProduct)?.asPricedProduct() ?: it })
        branchOfferDetailAdapter.items = items
        branchOfferDetailAdapter.notifyItemRangeInserted(position, products.size + 1)
    }

    override fun showMessage(message: String?) {
        // A null message adds nothing. Otherwise the disclaimer goes last, at index size - 1.
        message?.let {
            val items = branchOfferDetailAdapter.items?.toMutableList() ?: mutableListOf()
            items.add(DisclaimerEntry(it))
            branchOfferDetailAdapter.items = items
            branchOfferDetailAdapter.notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Resets the list to empty and hides the error layout, so later callbacks append to a fresh
     * list.
     */
    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        with(binding) {
            loadingErrorDetail.layout.visibility = View.GONE
        }
        branchOfferDetailAdapter.items = emptyList()
        branchOfferDetailAdapter.notifyDataSetChanged()
    }

    override fun hideProgress() {
        // Only an empty list counts as a failed load: the spinner goes, the error layout with its
        // retry button shows and the header gets the error drawable. If any rows arrived, nothing
        // changes.
        if (branchOfferDetailAdapter.items?.isEmpty() == true) {
            binding.progressBar.visibility = View.INVISIBLE
            with(binding) {
                loadingErrorDetail.layout.visibility = View.VISIBLE
                imageIv.setImageResource(R.drawable.bg_error_state)
            }
        }
    }

    override fun showBranchOfferDetail(detail: BranchOfferDetail) {
        binding.progressBar.visibility = View.INVISIBLE
        with(binding) {
            headlineTv.text = detail.headline
            // Null or blank texts hide their view instead of leaving an empty line.
            headlineTv.visibility = if (detail.headline.isNullOrBlank()) View.GONE else View.VISIBLE
            sublineTv.text = detail.subline
            sublineTv.visibility = if (detail.subline.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        // The description is appended after any items already in the list.
        detail.description?.let {
            val items = branchOfferDetailAdapter.items?.toMutableList() ?: mutableListOf()
            items.add(DetailDescription(detail.description))
            branchOfferDetailAdapter.items = items
            branchOfferDetailAdapter.notifyItemInserted(0)
        }

        detail.image?.imageURL?.let {
            // An image from the intent or an earlier detail wins, so the header is not reloaded
            // when a detail arrives.
            if (imageUrl == null) {
                imageUrl = it
                loadImage(imageUrl = it)
            }
        }
    }

    override fun setOfferFavorite(count: Int, favorite: Boolean) {
        val contentView = findViewById<View>(android.R.id.content)
        // count picks the plural form and also fills its placeholder. favorite true uses the added
        // text with a normal snackbar, false the removed text with the error style.
        val message =
            resources.getQuantityString(if (favorite) R.plurals.cart_stage_products_added else R.plurals.cart_stage_products_removed, count, count)
        ViewUtils.showSnackbar(
            contentView, message, Snackbar.LENGTH_SHORT,
            if (favorite) ViewUtils.SnackbarType.NORMAL else ViewUtils.SnackbarType.ERROR
        ).show()
    }

    override fun onProductClicked(product: Product, shopDetailView: TrackingMetaData?) {
        // The tracking data is not used. The target is built from the product alone.
        NavigationHelper.navigateTo(this, ProductDetailActivity.navigationFor(product))
    }

    override fun onToggleShoppingListItemClicked(
        product: ShoppingListProduct,
        shoppingListView: TrackingMetaData?,
        shopDetailView: TrackingMetaData?
    ) {
        // The tracking arguments are dropped. The result comes back through onShoppingListChanged.
        presenter.updateProduct(product)
    }

    override fun onShoppingListChanged(change: ShoppingListChange) {
        // Any visible row may reflect the change, so the whole list is rebound before the snackbar
        // is shown on the grid.
        branchOfferDetailAdapter.notifyDataSetChanged()
        showChangeNotification(binding.recyclerView, change)
    }

    override fun onToggle(selected: Boolean, products: List<ShoppingListProduct>) {
        // selected is the state asked for: unselected takes the products off the list
        if (!selected) {
            presenter.removeProducts(products)
        } else {
            presenter.addProducts(products)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, since presenter and imageResizer are lateinit and used below.
        BelreniaApplication.appComponent.inject(this)

        branchOfferId = intent.getIntExtra("EXTRA_BRANCH_OFFER_ID", -1)
        setContentView(binding.root)
        // The !! throws if the inflated layout lacks this toolbar id.
        val toolbar = findViewById<Toolbar>(R.id.branch_offer_toolbar)!!
        toolbar.setupToolbarWithOptions(this, showHomeAsUp = true)
        val appBarLayout = findViewById<AppBarLayout>(R.id.branch_offer_appbar)!!
        setupImmersiveLayout(appBarLayout, toolbar)
        branchOfferDetailAdapter = TeaserDelegateManager(this, this, Glide.with(this))
        with(binding.recyclerView) {
            layoutManager = SpannableGridLayoutManager(
                context, this,
                setOf(4)
            )
            adapter = branchOfferDetailAdapter
            addItemDecoration(TeaserGridItemDecoration(resources))
            itemAnimator = TeaserItemAnimator()
        }
        // Retry requests the offer again and reloads a header image that is already known.
        binding.loadingErrorDetail.retryButton.setOnClickListener {
            presenter.loadBranchOffer(branchOfferId)
            imageUrl?.let { imageUrl -> loadImage(imageUrl) }
        }

        imageUrl = intent.getStringExtra("EXTRA_IMAGE_URL")
        // The intent image loads at once, so the header can show before the detail arrives.
        imageUrl?.let { imageUrl -> loadImage(imageUrl) }

        // Attach before loading so the presenter has a view for its first callbacks.
        presenter.attachView(this)
        presenter.loadBranchOffer(branchOfferId)
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the presenter no longer calls into a destroyed
        // activity.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation returns NavigationHelper's result. Other items fall through to the default
        // handling.
        return if (item.itemId == android.R.id.home) {
            NavigationHelper.navigateUp(this)
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Carries only the id, so an activity opened this way starts with no image URL and takes
         * the header image from the detail. The key must match the one read in onCreate.
         */
        fun createNavigation(branchOfferId: Int): Navigation {
            val bundle = Bundle()
            bundle.putInt("EXTRA_BRANCH_OFFER_ID", branchOfferId)
            return Navigation(bundle, Navigation.NavigationType.BRANCH_OFFER)
        }

        /**
         * A null imageUrl is stored as null, so getStringExtra returns null and no image loads
         * until the detail arrives.
         */
        fun createIntent(context: Context, imageUrl: String?, branchOfferId: Int): Intent {
            val intent = Intent(context, BranchOfferDetailActivity::class.java)
            intent.putExtra("EXTRA_IMAGE_URL", imageUrl)
            intent.putExtra("EXTRA_BRANCH_OFFER_ID", branchOfferId)
            return intent
        }
    }
}
