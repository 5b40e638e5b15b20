/*
 * Shows one campaign: a header image, optionally entered through a shared-element transition from
 * a teaser, above a grid of products. A caller builds a Navigation with the companion helpers, and
 * onCreate reads those extras, sets up the image and the RecyclerView, then asks the presenter to
 * load the campaign. The presenter answers through the view callbacks below, most of which replace
 * the adapter's whole item list. Product clicks open other screens and send tracking, while
 * shopping-list toggles go back through the presenter. The snackbar helper listens only between
 * onStart and onStop.
 */
package de.calrorix.meinbudni.ui.campaign

import app.ui.adapter.LoadingErrorAdapter
import android.app.Activity
import android.os.Bundle
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import app.campaigns.CampaignDetailPresenter
import app.campaigns.CampaignDetailView
import app.campaigns.GridSpacingDecoration
import com.bumptech.glide.Glide
import com.hannesdorfmann.mosby.mvp.MvpActivity
import app.config.ServiceUrls
import app.binding.ActivityCampaignDetailBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.push.ShoppingListSnackbar
import de.calrorix.meinbudni.model.campaign.remote.CampaignDetail
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.LoadingErrorProgress
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Promotion
import de.calrorix.meinbudni.model.startpage.remote.Campaign
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.GlideStageTransitionDelegate
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import de.calrorix.meinbudni.ui.main.PricedProductClickListener
import de.calrorix.meinbudni.ui.main.ProductClickListener
import de.calrorix.meinbudni.ui.main.ShoppingListProductClickListener
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity
import de.calrorix.meinbudni.ui.productdetail.ProductOverviewActivity
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.util.delegates.ShoppingListChangeSnackbar
import de.calrorix.meinbudni.view.SpannableGridLayoutManager
import ui.extensions.clearImage
import ui.extensions.syncToolbarHeight
import javax.inject.Inject
import app.analytics.AnalyticsManager
import app.tracking.PageCatalog
import app.tracking.TrackingPages
import products.ProductAdapter
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.TrackingMetaData
import app.deeplink.ProductUtils.refreshPrices
import app.deeplink.ProductUtils.refreshShoppingListState
import app.deeplink.ShopUrls
import app.deeplink.ViewUtils
import app.deeplink.setupBackToolbarWith
import ui.adapters.ContentView

/**
 * The activity serves as its own listener for every click, retry and content callback the product
 * adapter raises, so the adapter's events all end up in this class.
 */
class CampaignDetailActivity : MvpActivity<CampaignDetailView, CampaignDetailPresenter>(),
                               CampaignDetailView,
                               ProductClickListener, LoadingErrorAdapter.RetryListener,
                               PricedProductClickListener,
                               ShoppingListProductClickListener,
                               ContentView {
    /**
     * These keys are shared by the navigation builders below and the lazy intent reads further
     * down, so a key must match on both sides.
     */
    companion object {
        const val EXTRA_CAMPAIGN_ID = "de.calrorix.meinbudni.EXTRA_CAMPAIGN_ID"
        const val EXTRA_CAMPAIGN_IMAGE_URL = "de.calrorix.meinbudni.EXTRA_CAMPAIGN_IMAGE_URL"
        const val EXTRA_CAMPAIGN_TEASER = "de.calrorix.meinbudni.EXTRA_CAMPAIGN_TEASER"
        const val EXTRA_TRANSITION_BUNDLE = "de.calrorix.meinbudni.EXTRA_TRANSITION_BUNDLE"

        /**
         * Only the id is passed here, with no teaser or image URL, so onCreate clears the header
         * and the image appears only once onCampaignLoaded supplies a URL.
         */
        fun createCampaignNavigation(campaignId: Long): Navigation {
            val data = bundleOf(EXTRA_CAMPAIGN_ID to campaignId)
            return Navigation(data, Navigation.NavigationType.CAMPAIGN_DETAIL)
        }

        @JvmStatic
        fun createNavigation(activity: Activity, campaign: Campaign, anchorView: View?, imageUrl: String?): Navigation {
            val data = bundleOf()

            if (anchorView != null && imageUrl != null && imageUrl.isNotBlank()) {
                // The name is a string resource plus the campaign id, and onCreate builds the same
                // name from campaignId, so both ends of the transition match.
                val transitionName = activity.getString(R.string.campaign_stage_transition_name) + campaign.id
                ViewCompat.setTransitionName(anchorView, transitionName)

                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, anchorView, transitionName)
                val transitionBundle = options.toBundle()

                data.putBundle(EXTRA_TRANSITION_BUNDLE, transitionBundle)
            }

            // No EXTRA_CAMPAIGN_ID is written here, so the detail screen takes its id from this
            // teaser.
            data.putParcelable(EXTRA_CAMPAIGN_TEASER, campaign)

            if (imageUrl != null && imageUrl.isNotBlank()) {
                data.putString(EXTRA_CAMPAIGN_IMAGE_URL, imageUrl)
            }
            return Navigation(data, Navigation.NavigationType.CAMPAIGN_DETAIL)
        }
    }

    /**
     * These fields are filled by the inject call in onCreate and must not be read before it.
     */
    @Inject internal lateinit var shoppingListManager: ShoppingListManager
    @Inject internal lateinit var resourceProvider: ServiceUrls
    @Inject internal lateinit var iTSImageResizer: ShopUrls
    @Inject internal lateinit var analytics: AnalyticsManager


    private val imageLoader = GlideStageTransitionDelegate(this)
    /**
     * Built lazily because the builder needs the injected shoppingListManager and iTSImageResizer,
     * and it is first touched when the RecyclerView adapter is set, which happens after injection.
     */
    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter.ProductAdapterBuilder(this,  Glide.with(this))
                .items(ArrayList()).contentView(this)
                .productClickListener(this).retryListener(this).pricedProductClickListener(this).shoppingListProductClickListener(this)
                .shoppingListManager(shoppingListManager)
                .imageResizer(iTSImageResizer)
                .build()
    }

    private val pushHelper: ShoppingListSnackbar by lazy {
        ShoppingListSnackbar(this, binding.coordinatorLayout)
    }

    /**
     * An explicit id extra wins, then the teaser's id, then -1. For example, a navigation from
     * createNavigation with a teaser of id 42 carries no id extra, so this resolves to 42.
     */
    private val campaignId: Long by lazy {
        intent.getLongExtra(EXTRA_CAMPAIGN_ID, campaignTeaser?.id ?:-1)
    }

    private val campaignTeaser: Campaign? by lazy {
        intent.getParcelableExtra<Campaign>(EXTRA_CAMPAIGN_TEASER)
    }

    private val imageUrlExtra: String? by lazy {
        intent.getStringExtra(EXTRA_CAMPAIGN_IMAGE_URL)
    }

    private val headlineHelper: ScreenTracker = PageViewTrackerImpl(this)
    /**
     * Holds the screen-width version of the header image, set from the teaser in onCreate and
     * replaced in onCampaignLoaded, and is the URL loaded once any transition finishes.
     */
    private var resizedImageUrl: String? = null

    /**
     * Not synchronized, since the binding is only used from the main thread's lifecycle and
     * callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCampaignDetailBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        BelreniaApplication.appComponent.inject(this)
        val toolbar = binding.toolbar
        toolbar.setupBackToolbarWith(this)
        ViewUtils.applyStatusBarMode(this, true)

        val collapsingToolbarLayout = binding.collapsingToolbar
        val imageView = binding.imageView
        collapsingToolbarLayout.syncToolbarHeight(imageView)

        val teaser = campaignTeaser
        val image = teaser?.imageURL
        // With a teaser image, the resized URL is prepared up front and the image view gets the
        // caller's transition name, so the shared element can land on it.
        if (!image.isNullOrBlank()) {
            resizedImageUrl = iTSImageResizer.resize(image, resources.displayMetrics.widthPixels)

            val transitionName = getString(R.string.campaign_stage_transition_name) + campaignId
            ViewCompat.setTransitionName(binding.imageView, transitionName)

            val inflater = TransitionInflater.from(this)
            window.apply {
                sharedElementReturnTransition = inflater.inflateTransition(R.transition.change_image_trans)
                exitTransition = inflater.inflateTransition(android.R.transition.fade)
            }
        } else {
            // Without a teaser image, any stale image is removed, leaving the header empty until
            // onCampaignLoaded provides one.
            imageView.clearImage()
        }

        val recyclerView = binding.recyclerView
        val layoutManager = SpannableGridLayoutManager(recyclerView.context, recyclerView, setOf(4, 3))

        // Change animations are off so that notifications for price or shopping-list updates
        // redraw items in place instead of cross-fading them.
        val itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }

        recyclerView.apply {
            this.layoutManager = layoutManager
            this.itemAnimator = itemAnimator
            this.addItemDecoration(GridSpacingDecoration(resources))
            adapter = productAdapter

        }
        // The image starts loading before the presenter is asked for data, so the header does not
        // wait on the network request.
        loadImage()
        presenter.loadCampaignDetail(campaignId, teaser)
    }

    /**
     * Maps a loaded detail back to the teaser type so it can be stored in the intent.
     */
    private fun CampaignDetail.toCampaign(): Campaign =
            Campaign(id, imageURL, headline, subline, description)

    /**
     * When the caller passed an image URL and an enter transition is running, that URL is loaded
     * first, and the listener swaps in the resized URL when the transition ends. Otherwise the
     * resized URL, which may be null, is loaded directly.
     */
    private fun loadImage() {
        if (!imageUrlExtra.isNullOrBlank() && addTransitionListener()) {
            imageLoader.load(binding.imageView, imageUrlExtra, false)
        }
        else {
            imageLoader.load(binding.imageView, resizedImageUrl, true)
        }
    }

    /**
     * Returns true only when the window has a shared-element enter transition and an image URL
     * extra exists, and in that case it attaches the listener. Each call that returns true adds
     * one more listener.
     */
    private fun addTransitionListener(): Boolean {
        val transition = window.sharedElementEnterTransition

        return if (transition != null && imageUrlExtra != null) {
            // Loads the resized image once the shared element transition has finished.
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionResume(transition: Transition?) {
                }

                override fun onTransitionPause(transition: Transition?) {
                }

                override fun onTransitionCancel(transition: Transition?) {
                }

                override fun onTransitionStart(transition: Transition?) {
                }

                override fun onTransitionEnd(transition: Transition?) {
                    imageLoader.load(binding.imageView, resizedImageUrl, true)
                }
            })
            true
        } else false
    }

    override fun createPresenter(): CampaignDetailPresenter {
        return BelreniaApplication.appComponent.campaignDetailPresenter
    }


    /**
     * The dialog can be dismissed by the user. Tracking uses the teaser headline, or an empty
     * string when there is no teaser.
     */
    override fun showInfoDialog(infoDialogData: InfoDialogData, forDetailView: TrackingMetaData?) {
        val df = InfoDialogFragment.createWithCancelable(infoDialogData)
        df.show(supportFragmentManager, null)

        val page = TrackingPages.campaignInfoPage(campaignTeaser?.headline ?: "")
        analytics.trackMetaData(page)
    }

    override fun onCampaignLoaded(campaign: CampaignDetail) {
        // This replaces the teaser extra in the intent. The lazy campaignTeaser keeps whatever it
        // read first, so only later reads of the intent see this value.
        intent.putExtra(EXTRA_CAMPAIGN_TEASER, campaign.toCampaign())

        val imageURL = campaign.imageURL
        // The header is reloaded only when the loaded campaign has an image, so a blank URL keeps
        // whatever was already shown.
        if (!imageURL.isNullOrBlank()) {
            resizedImageUrl = iTSImageResizer.resize(imageURL, resources.displayMetrics.widthPixels)
            loadImage()
        }
        // A missing full headline is tracked as an empty string.
        headlineHelper.track(PageCatalog.wkzPage(campaign.getHeadlineFull() ?: ""))
    }

    /**
     * The adapter re-derives each item's shopping-list state from the manager, and the snackbar
     * then reports the change.
     */
    override fun onShoppingListChanged(shoppingListChange: ShoppingListChange) {
        productAdapter.refreshShoppingListState(shoppingListChange, shoppingListManager)
        ShoppingListChangeSnackbar.showChangeNotification(binding.recyclerView, shoppingListChange)
    }

    override fun onShoppingListProductAdded(product: ShoppingListProduct) {

    }

    override fun onShoppingListProductRemoved(product: ShoppingListProduct) {

    }

    /**
     * Replaces any progress or error item with the full product list and redraws everything.
     */
    override fun showProducts(products: MutableList<Any>) {
        productAdapter.items = products
        productAdapter.notifyDataSetChanged()
    }

    override fun showPromotionPrices(idToPromotionPrice: Map<String, Promotion>) {
        // A null item list becomes an empty list, so there are no prices to apply. The cast
        // assumes the adapter holds only Obnetia items.
        val products = (productAdapter.items ?: mutableListOf<Obnetia>()) as MutableList<Obnetia>
        productAdapter.refreshPrices(products, idToPromotionPrice, shoppingListManager)
    }

    override fun onPricedProductClicked(product: PricedProduct) {
        val nav = ProductOverviewActivity.createNavigation(this, product)
        NavigationHelper.navigateTo(this, nav)
    }

    override fun onProductClicked(product: Product, forDetailView: TrackingMetaData?) {
        val nav = ProductDetailActivity.createNavigation(product)
        NavigationHelper.navigateTo(this, nav)

        val page = TrackingPages.campaignSelectionPage(campaignTeaser?.headline ?: "", product)
        analytics.trackMetaData(page)
    }

    /**
     * The error becomes the only item, which the adapter renders in place of products. Its retry
     * comes back through onRetry.
     */
    override fun showError(error: LoadingErrorProgress) {
        productAdapter.items = listOf(error)
        productAdapter.notifyDataSetChanged()
    }

    /**
     * Progress is shown the same way, as the single item in the list.
     */
    override fun showLoadingProgress(progress: LoadingErrorProgress) {
        productAdapter.items = listOf(progress)
        productAdapter.notifyDataSetChanged()
    }

    override fun onToggleShoppingListItemClicked(product: ShoppingListProduct, forDetailView: TrackingMetaData?, anotherDetailView: TrackingMetaData?) {
        // The two pages differ only in their last flag, and the presenter is given both so it can
        // track the right one for the outcome.
        val tracking = TrackingPages.campaignProductPage(campaignTeaser?.headline ?: "", product, false)
        val updateTracking = TrackingPages.campaignProductPage(campaignTeaser?.headline ?: "", product, true)

        presenter.updateShoppingList(product, tracking, updateTracking)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                // The toolbar's home button is handled by the navigation helper instead of the
                // default back behaviour.
                android.R.id.home -> NavigationHelper.navigateUp(this)
                else -> super.onOptionsItemSelected(item)
            }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so the snackbar listener is active only
        // while the screen is visible.
        pushHelper.register()
    }

    override fun onStop() {
        // The listener is released before the superclass stops, mirroring the order used in
        // onStart.
        pushHelper.unregister()
        super.onStop()
    }

    override fun onRetry() {
        // A retry reloads with the same id and teaser that onCreate used.
        presenter.loadCampaignDetail(campaignId, campaignTeaser)
    }
}
