/*
 * Shows the details of one store and lets the user choose it as their store. onCreate builds a
 * ShopReference from an id extra or an address extra and asks the presenter to load it. The
 * presenter then calls back into the view methods: showShopDetail fills the layout and stores
 * currentShop, error callbacks show an inline error box that blocks touches, and confirmation
 * dialogs call presenter.selectShop. currentShop is shared by the button clicks, page tracking and
 * finishWithResult, which hands a shop id back to the caller when leaving.
 */
package de.calrorix.meinbudni.ui.shop

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.mosby.mvp.MvpActivity
import app.binding.ActivityShopDetailBinding
import app.binding.BulletPointBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.shopselection.showNoBelreniaCardDetailDialog
import de.calrorix.meinbudni.ui.shopselection.showPartnerErrorDialog
import de.calrorix.meinbudni.ui.shopselection.showSwitchBelreniaToDcDialog
import de.calrorix.meinbudni.ui.shopselection.showSwitchDcToBelreniaDialog
import de.calrorix.meinbudni.ui.shopselection.showSwitchShopDetailDialog
import de.calrorix.meinbudni.ui.start.LoginActivity
import ui.extensions.setTextOrGone
import ui.extensions.applyErrorPlaceholder
import ui.extensions.clearImage
import ui.extensions.syncToolbarHeight
import javax.inject.Inject
import app.tracking.PageCatalog
import app.tracking.FilialTracking
import app.deeplink.AppShortcuts
import app.deeplink.ShopUrls
import app.deeplink.ShopFormatter
import app.deeplink.TextFormats
import helpers.formatShopAddress
import app.deeplink.ViewUtils
import app.deeplink.normalizeBrandName
import util.setViewTouchBlocking
import app.deeplink.setupBackToolbar
import app.ui.widgets.FullscreenAppBarListener

/**
 * Acts as its own click listener, so one onClick method handles the registered buttons by their
 * view id.
 */
class ShopDetailActivity : MvpActivity<ShopDetailView, ShopDetailPresenter>(), ShopDetailView, View.OnClickListener {

    @Inject
    lateinit var itsImageResizer: ShopUrls

    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * Set only in showNoShops and read only in finishWithResult.
     */
    private var returnShopId = false
    /**
     * Null until showShopDetail runs, so click handlers and onStart do nothing shop-related before
     * then.
     */
    private var currentShop: BelreniaShop? = null
    /**
     * Kept so the retry buttons can reload the same shop that onCreate requested.
     */
    private var shopRequest: ShopReference? = null
    /**
     * Created on first use, which happens when showShopDetail loads the header image.
     */
    private val requestManager: RequestManager by lazy { Glide.with(this) }
    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)
    /**
     * Inflated on first access, which is setContentView in onCreate; thread-safety is off, so
     * access stays on the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityShopDetailBinding.inflate(layoutInflater) }

    companion object {
        /**
         * onCreate checks this id key before the address key, so an id wins when both are present.
         */
        fun navigationById(shopId: Int) = Navigation(Bundle().apply { putInt("de.calrorix.meinbudni.EXTRA_BELRENIA_SHOP_ID", shopId) }, Navigation.NavigationType.SHOP_DETAIL_PAGE)
        /**
         * The address may be null; onCreate treats a null or empty address as no request and
         * finishes.
         */
        fun navigationByAddress(address: String?) = Navigation(Bundle().apply { putString("de.calrorix.meinbudni.EXTRA_BELRENIA_SHOP_ADDRESS", address) }, Navigation.NavigationType.SHOP_DETAIL_PAGE)
    }

    private fun finishWithResult() {
        // The id is returned only after showNoBelreniaCard set returnShopId and a shop has loaded;
        // otherwise the caller gets RESULT_CANCELED.
        val shopId = if (returnShopId) currentShop?.id else null
        // Example: returnShopId is true and the loaded shop has id 42, so the caller gets
        // RESULT_OK with EXTRA_NEW_SHOP_ID 42.
        if (shopId != null) {
            Intent().apply { putExtra("de.calrorix.meinbudni.EXTRA_NEW_SHOP_ID", shopId) }.also { setResult(Activity.RESULT_OK, it) }
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
    }

    private fun setTitles(isMyBelrenia: Boolean) {
        // Every headline goes through normalizeBrandName; only the main headline depends on
        // isMyBelrenia.
        binding.shopDetailHeadlineTv.text = if (isMyBelrenia) getString(R.string.shop_title_my_belrenia).normalizeBrandName()
            else getString(R.string.shop_detail_title).normalizeBrandName()
        binding.shopDetailOpeningHoursHeadlineTv.text = getString(R.string.shop_opening_hours).normalizeBrandName()
        binding.shopDetailCustomerServiceHeadlineTv.text = getString(R.string.shop_detail_customer_service).normalizeBrandName()
        binding.shopDetailServiceHeadlineTv.text = getString(R.string.shop_detail_our_service).normalizeBrandName()
        binding.shopDetailCategoriesHeadlineTv.text = getString(R.string.shop_detail_our_products).normalizeBrandName()
    }

    private fun trackBranchPage(shop: BelreniaShop) {
        val displayName = shop.displayName
        // A shop without a display name is not tracked.
        if (displayName != null) {
            screenTracker.track(PageCatalog.branchDetailPage(displayName))
        }
    }

    override fun showEmptyState() {
        binding.shopDetailSelectBtn.isEnabled = false
    }

    override fun createPresenter(): ShopDetailPresenter {
        // Hands the presenter from the application component to the Mosby base class, which
        // exposes it as presenter.
        return BelreniaApplication.appComponent.shopDetailPresenter
    }

    override fun showShopDetails(belreniaShop: BelreniaShop) {
        // The dialog decides whether to call presenter.selectShop with this shop.
        showSwitchBelreniaToDcDialog { presenter.selectShop(belreniaShop) }
    }

    override fun onShopSelected(belreniaShop: BelreniaShop) {
        showSwitchDcToBelreniaDialog { presenter.selectShop(belreniaShop) }
    }

    override fun showDetailLoading() {
        binding.shopDetailLoadingIndicatorPb.visibility = View.VISIBLE
        binding.shopDetailContainerLl.visibility = View.GONE
    }

    override fun hideDetailLoading() {
        // Blocks touches on the content and shows the error box with a retry button. Retry reloads
        // the saved request (it only hides the box when there is none), then hides the box and
        // unblocks touches.
        binding.shopDetailBlockingView.setViewTouchBlocking(true)
        with(binding.errorBox) {
            messageTv.setText(R.string.loading_error_detailed)
            button.setText(R.string.try_again)
            button.setOnClickListener {
                shopRequest?.let { request -> presenter.loadShop(request) }
                container.visibility = View.GONE
                binding.shopDetailBlockingView.setViewTouchBlocking(false)
            }
            container.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        // Shows the partner error dialog with this activity as its context.
        showPartnerErrorDialog(this)
    }

    override fun showShopError(belreniaShop: BelreniaShop) {
        // On confirm, the shop is selected and a set-home-store event is sent with its display
        // name.
        showSwitchShopDetailDialog {
            presenter.selectShop(belreniaShop)
            analytics.trackMetaData(FilialTracking.INSTANCE.setHomeStoreEvent(belreniaShop.displayName))
        }
    }

    override fun showNoShops() {
        // From here on, leaving the screen returns the loaded shop's id; the select button is
        // hidden and the titles switch to the "my store" variant.
        returnShopId = true
        binding.shopDetailSelectBtn.visibility = View.GONE
        setTitles(true)
    }

    override fun highlightShop(belreniaShop: BelreniaShop) {
        showNoBelreniaCardDetailDialog { presenter.selectShop(belreniaShop) }
    }

    override fun showBusy() {
        // Uses the same error box as the load error, but its OK button only dismisses it,
        // re-enables the select button that showEmptyState disables, and unblocks touches.
        binding.shopDetailBlockingView.setViewTouchBlocking(true)
        with(binding.errorBox) {
            messageTv.setText(R.string.shop_detail_new_user_store_error)
            button.setText(R.string.ok)
            button.setOnClickListener {
                container.visibility = View.GONE
                binding.shopDetailSelectBtn.isEnabled = true
                binding.shopDetailBlockingView.setViewTouchBlocking(false)
            }
            container.visibility = View.VISIBLE
        }
    }

    override fun onRetryClicked() {
        // Removes this app's dynamic shortcuts.
        AppShortcuts.removeDynamicShortcuts(this@ShopDetailActivity)
    }

    override fun showShopDetail(belreniaShop: BelreniaShop, isMyBelrenia: Boolean) {
        setTitles(isMyBelrenia)

        // The select button is shown only for a shop that is not already the user's.
        binding.shopDetailSelectBtn.visibility = if (!isMyBelrenia) View.VISIBLE else View.GONE
        // The resize URL uses the image view's width at call time, and it is null when the shop
        // has no header image.
        val url = belreniaShop.headerImage?.let { itsImageResizer.buildStoreUrl(it, binding.shopDetailIv.width) }
        requestManager.load(url).applyErrorPlaceholder()
            .placeholder(R.drawable.filialdetail_dummybild)
            .into(binding.shopDetailIv)
        binding.shopDetailNameTv.text = belreniaShop.displayName
        binding.shopDetailStreetTv.text = belreniaShop.street
        binding.shopDetailCityTv.text = belreniaShop.formatShopAddress()
        // Betreiberzeile nur mit Betreibername, sonst ausgeblendet.
        val operatorLabel = belreniaShop.operator?.name?.let {
            getString(R.string.shop_detail_operator, it)
        }
        binding.shopDetailOperatorNameTv.setTextOrGone(operatorLabel)
        // The operator address is shown or hidden on its own, apart from the operator name line.
        binding.shopDetailOperatorAddressTv.setTextOrGone(belreniaShop.operator?.address)
        // Both the weekday and the Saturday texts are formatted by ShopFormatter from the same
        // openingHours value.
        binding.shopDetailOpeningHoursWeekdaysTv.text = ShopFormatter.weekdayHoursText(this, belreniaShop.openingHours)
        binding.shopDetailOpeningHoursWeekendsTv.text = ShopFormatter.saturdayHoursText(this, belreniaShop.openingHours)

        // The special-hours view is made visible only when there is text for it.
        if (!belreniaShop.openingHoursSpecial.isNullOrEmpty()) {
            with(binding.shopDetailOpeningHoursSpecialTv) {
                text = belreniaShop.openingHoursSpecial
                visibility = View.VISIBLE
            }
        }

        if (!belreniaShop.services.isNullOrEmpty()) {
            binding.shopDetailServiceHeadlineTv.visibility = View.VISIBLE

            val inflater = LayoutInflater.from(this)
            val marginSizeBetweenItems = resources.getDimensionPixelOffset(R.dimen.margin_8dp)

            // One bullet row per service is inflated unattached and then added by hand. The first
            // row gets no top padding and each later row gets 8dp, so three services get top
            // paddings of 0, 8dp and 8dp, converted to pixels.
            belreniaShop.services.forEachIndexed { index, serviceName ->
                val listItemBinding = BulletPointBinding.inflate(inflater, binding.shopDetailServiceLl, false)

                with(listItemBinding) {
                    textTv.text = serviceName

                    root.setPadding(root.paddingStart, if (index > 0) marginSizeBetweenItems else 0, root.paddingEnd, root.paddingBottom)
                    binding.shopDetailServiceLl.addView(root)
                }
            }
            binding.shopDetailServiceLl.visibility = View.VISIBLE
        }

        if (!belreniaShop.products.isNullOrEmpty()) {
            binding.shopDetailCategoriesHeadlineTv.visibility = View.VISIBLE

            with(binding.shopDetailCategoryTagsTv) {
                // Example: products ["A", "B"] become the text "A, B".
                text = belreniaShop.products.joinToString(separator = ", ")
                visibility = View.VISIBLE
            }
        }

        // The content replaces the loading indicator only after every field is filled.
        binding.shopDetailLoadingIndicatorPb.visibility = View.GONE
        binding.shopDetailContainerLl.visibility = View.VISIBLE
        // From here on the buttons and onStart act on this shop.
        currentShop = belreniaShop
        trackBranchPage(belreniaShop)
    }

    override fun navigateTo(navigateToLogin: Navigation) {
        // Always opens LoginActivity.
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        finishWithResult()
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.shopDetailSelectBtn -> {
                currentShop?.let { belreniaShop -> presenter.confirmShop(belreniaShop) }
            }
            R.id.shopDetailRouteBtn -> {
                currentShop?.let { belreniaShop ->
                    presenter.createNavigationIntent(belreniaShop)?.let { intent -> startActivity(intent) }
                    analytics.trackMetaData(FilialTracking.INSTANCE.routeEvent(belreniaShop.displayName))
                }
            }
            R.id.shopDetailTelephoneBtn -> {
                // Runs even when no shop has loaded, in which case the event carries a null
                // display name.
                startActivity(presenter.createDialIntent())
                analytics.trackMetaData(FilialTracking.INSTANCE.callEvent(currentShop?.displayName))
            }
            R.id.shopDetailEmailBtn -> {
                currentShop?.let { shop ->
                    startActivity(presenter.createEmailIntent(shop))
                    analytics.trackMetaData(FilialTracking.INSTANCE.emailEvent(shop.displayName))
                }
            }
            R.id.errorBoxBtn -> {
                // Hides the error box and retries the saved request, if there is one.
                binding.errorBox.container.visibility = View.GONE
                shopRequest?.let { presenter.loadShop(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        BelreniaApplication.appComponent.inject(this)

        // The default of 0 is never used because hasExtra is checked first. With neither extra,
        // finish() is called, but the rest of onCreate still runs, and shopRequest stays null, so
        // no load is started.
        shopRequest = when {
            intent.hasExtra("de.calrorix.meinbudni.EXTRA_BELRENIA_SHOP_ID") -> ShopReference(intent.getIntExtra("de.calrorix.meinbudni.EXTRA_BELRENIA_SHOP_ID", 0))
            intent.getStringExtra("de.calrorix.meinbudni.EXTRA_BELRENIA_SHOP_ADDRESS")?.isNotEmpty() == true -> ShopReference(intent.getStringExtra("de.calrorix.meinbudni.EXTRA_BELRENIA_SHOP_ADDRESS")!!)
            else -> {
                finish()
                null
            }
        }

        // The status bar height is handed to FullscreenAppBarListener for the collapsing app bar.
        val statusBarHeight = ViewUtils.getStatusBarHeight(this)
        binding.shopDetailAppbar.apply {
            addOnOffsetChangedListener(
                FullscreenAppBarListener(
                    this@ShopDetailActivity,
                    statusBarHeight,
                    false
                )
            )
        }

        binding.shopDetailToolbar.apply {
            this.setupBackToolbar(this@ShopDetailActivity)
        }

        binding.shopDetailCtb.syncToolbarHeight(binding.shopDetailIv)
        binding.shopDetailIv.clearImage()

        with(binding) {
            // Routes these four buttons to onClick.
            shopDetailSelectBtn.setOnClickListener(this@ShopDetailActivity)
            shopDetailRouteBtn.setOnClickListener(this@ShopDetailActivity)
            shopDetailTelephoneBtn.setOnClickListener(this@ShopDetailActivity)
            shopDetailEmailBtn.setOnClickListener(this@ShopDetailActivity)
        }

        // Sets the default titles before any shop data arrives.
        setTitles(false)
        // Loading starts last, once the views and listeners that its callbacks use are set up.
        shopRequest?.let { presenter.loadShop(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The toolbar's home button goes through onBackPressed, so the result is set the same way
        // as for a back press.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        // On later starts, for example after returning from the dialer, the loaded shop's page is
        // tracked again.
        super.onStart()
        // Nothing to track until a shop has been loaded.
        currentShop?.let { trackBranchPage(it) }
    }
}
