/*
 * Shows one product's detail page and acts as the MVP view for ProductDetailPresenter. onCreate
 * reads either a product id or a parcelled product from the intent, sets up the image pager, the
 * teaser grid and the slide-out guide tab, then asks the presenter to load; the presenter answers
 * through the show* and update* callbacks, which bind the stage, the stock panel, the seals block
 * and the list. The fields product, productId and items are shared by those callbacks.
 * Product-view tracking waits until a product with a category is known: onStart either tracks at
 * once or sets trackPending, which the first showProductDetail clears.
 */
package de.calrorix.meinbudni.ui.productdetail

import ui.main.adapters.GuidanceAdapter
import ui.main.adapters.HomeAdapter
import ui.main.adapters.ListDelegateAdapter
import adapter.ProductDetailImageAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hannesdorfmann.mosby.mvp.MvpActivity
import ui.adapters.ContentView
import app.binding.ActivityProductDetailBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.common.GroupTitleSmallObnetia
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.SealsGroup
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Promotion
import de.calrorix.meinbudni.model.productdetail.AdditionalProductsClusterModuleItem
import de.calrorix.meinbudni.model.productdetail.CategoryTagObnetia
import de.calrorix.meinbudni.model.productdetail.ProductDetail
import de.calrorix.meinbudni.model.productdetail.UpsellingClusterModuleItem
import de.calrorix.meinbudni.model.productdetail.remote.Stock
import de.calrorix.meinbudni.model.startpage.remote.Guidance
import de.calrorix.meinbudni.model.startpage.remote.GuideTeaser
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.tutorial.Tutorial
import de.calrorix.meinbudni.ui.common.DotIndicatorDecoration
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import de.calrorix.meinbudni.ui.main.ProductClickListener
import de.calrorix.meinbudni.ui.main.ShoppingListToggleListener
import de.calrorix.meinbudni.ui.productdetail.gallery.ProductImageGalleryActivity
import de.calrorix.meinbudni.ui.productdetail.sealgroup.SealGroupInfoDialogFragment
import de.calrorix.meinbudni.ui.search.SearchActivity
import de.calrorix.meinbudni.ui.search.SearchMode
import de.calrorix.meinbudni.ui.web.WebActivity
import de.calrorix.meinbudni.util.delegates.ShoppingListChangeSnackbar
import de.calrorix.meinbudni.view.SpannableGridLayoutManager
import ui.startpage.decorations.FlexboxLineSpacing
import ui.startpage.decorations.GuidanceSpacingDecoration
import ui.extensions.appendIfPresent
import ui.extensions.appendNewlineIfNotBlank
import ui.extensions.withPageTracking
import ui.extensions.setTextOrGone
import ui.extensions.setTransitionCompletedListener
import app.ui.widgets.TeaserGridItemDecoration
import app.analytics.AnalyticsManager
import app.analytics.FacebookAnalyticsTracker
import app.analytics.ProductDetailEvent
import org.threeten.bp.ZonedDateTime
import app.tracking.AnalyticsSection
import app.tracking.PageCatalog
import app.tracking.TrackingPages
import app.search.TagSearchConfiguration
import app.config.CardNumber
import app.config.UserSettings
import app.style.FontStyleSpan
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.tutorial.TutorialManager
import app.deeplink.BrandText
import app.deeplink.ShopUrls
import app.deeplink.Slugs
import app.deeplink.ProductFormatter
import app.deeplink.ShopFormatter
import app.deeplink.ProductUtils.updateForShoppingListChange
import app.deeplink.ProductUtils.updatePrices
import app.deeplink.ViewUtils
import app.deeplink.setupBackToolbarWith
import javax.inject.Inject

/**
 * Besides being the presenter's view, the activity serves as the listener for shopping-list
 * toggles and product clicks coming from the teaser list, and for dismiss and action events of the
 * info dialogs it opens.
 */
class ProductDetailActivity : MvpActivity<ProductDetailView, ProductDetailPresenter>(), ProductDetailView, ShoppingListToggleListener, ProductClickListener, ContentView, InfoDialogFragment.InfoDialogListener {

    /**
     * Inflated on first read, which is the setContentView call in onCreate. The NONE mode skips
     * locking, so the binding is only read from main-thread callbacks in this class.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityProductDetailBinding.inflate(layoutInflater) }

    /**
     * Used only by trackProductView to send the page view.
     */
    private val trackingHelper: ScreenTracker =
            PageViewTrackerImpl(this)

    /**
     * These are filled by the inject call in onCreate. Reading any of them before that call throws
     * UninitializedPropertyAccessException, so no initializer here may touch them.
     */
    @Inject lateinit var userSettings: UserSettings
    @Inject lateinit var fbAnalyticsTracking: FacebookAnalyticsTracker
    @Inject lateinit var tutorialManager: TutorialManager
    @Inject lateinit var itsImageResizer: ShopUrls
    @Inject lateinit var shoppingListManager: ShoppingListManager
    @Inject lateinit var analytics: AnalyticsManager

    /**
     * Read lazily from the extra that intentFor writes. It is passed to the product-page tracking
     * built for shopping-list toggles.
     */
    private val recommendationType: String? by lazy { intent.getStringExtra("de.calrorix.meinbudni.EXTRA_TRACKING_GOAL_RECOMMENDATION_TYPE") }
    /**
     * Written by createNavigation. Seal tracking is skipped when this is null, and the other-shops
     * link builds extra tracking only when it equals "Sortiment".
     */
    private val trackingContext: String? by lazy { intent.getStringExtra("de.calrorix.meinbudni.EXTRA_TRACKING_CONTEXT") }
    private val imageLoader by lazy { Glide.with(this) }

    /**
     * The click handler is bound as a function reference, so each tap on a guidance row lands in
     * onGuidanceClick.
     */
    private val guidanceAdapter by lazy {
        GuidanceAdapter(imageLoader, ::onGuidanceClick)
    }

    /**
     * When present, this replaces the default assortment page in trackProductView, and its page
     * name is the fallback context for the seals dialog.
     */
    private val tracking: Tracking? by lazy { intent.getParcelableExtra<Tracking>("de.calrorix.meinbudni.EXTRA_TRACKING") }

    /**
     * Holds the guidance whose detail panel was last filled. It survives a collapse so that
     * expandGuideTab can highlight the same row again instead of picking the first one.
     */
    private var selectedGuidance: Guidance? = null

    /**
     * Tracks the tap, then, for a new choice, moves the highlight flag from the old row to the new
     * one, fills the detail panel from the guidance, drives the motion layout to its open state
     * and slides the pointer guideline to the middle of the tapped row.
     */
    private fun onGuidanceClick(guidance: Guidance) {
        //tracking
        product?.let { product ->
            guidance.title?.let { title ->
                analytics.trackMetaData(TrackingPages.guidancePage(title, product))
            }
        }

        // Tracking runs before this check, so tapping the already selected row is still tracked
        // but changes nothing else.
        if (selectedGuidance == guidance) return
        //swap selections on the list
        val oldPosition = guidanceAdapter.items.indexOf(selectedGuidance)
        val newPosition = guidanceAdapter.items.indexOf(guidance)
        selectedGuidance?.selected = false
        guidance.selected = true
        selectedGuidance = guidance
        // Both rows are notified so the adapter redraws the old row without its highlight and the
        // new row with it.
        guidanceAdapter.notifyItemChanged(oldPosition)
        guidanceAdapter.notifyItemChanged(newPosition)

        //update the guidance windows
        val guideBinding = viewBinding.stage.guide
        guideBinding.detailTitleTv.text = guidance.title
        // With a null title the expression is null, which clears the text instead of leaving the
        // previous guidance's info line.
        guideBinding.detailInfoTv.text = guidance.title?.let { getString(R.string.seal_group_info_stage_tab_info, it) }
        guideBinding.detailDescriptionTv.text = guidance.shortDescription

        guideBinding.detailLinkTv.apply {
            text = guidance.infoLink?.text
            setOnClickListener {
                // The intent is built only when the guidance has a link URL; without one the click
                // does nothing.
                val intent = guidance.infoLink?.url?.let { WebActivity.newIntent(this@ProductDetailActivity, it) }
                intent?.let { startActivity(it) }
            }
        }

        //open the tab, then set the pointer offset
        viewBinding.stage.motionRoot.transitionToState(R.id.constraintTabOpen)
        // getChildAt counts currently attached child views, so it lines up with the adapter
        // position while the list starts at its first item. When no child exists at that index,
        // both top and height fall back to 0.
        val selection = guideBinding.contentRv.getChildAt(newPosition)
        val itemTop = selection?.top ?: 0
        val itemHeight = guideBinding.contentRv.getChildAt(newPosition)?.height ?: 0

        // Children of the row list and of the detail card are excluded, so their contents do not
        // animate while the pointer guideline below moves smoothly.
        val tm = AutoTransition()
        tm.excludeChildren(guideBinding.contentRv, true)
        tm.excludeChildren(guideBinding.detailCv, true)
        TransitionManager.beginDelayedTransition(guideBinding.contentCl, tm)

        // The pointer aims at the row's vertical centre: a row with top 120 px and height 80 px
        // puts the guideline at 120 + 40 = 160 px.
        guideBinding.pointerGl.setGuidelineBegin(itemTop + itemHeight / 2)
    }

    /**
     * Runs when the motion layout settles in its closed state. The arrow turns back to 180
     * degrees, the detail panel is hidden and the row loses its highlight, but selectedGuidance is
     * kept for the next expand.
     */
    private fun collapseGuideTab() {
        viewBinding.stage.cardArrow.arrowIv.animate().rotation(180f)
        viewBinding.stage.guide.detailGroup.visibility = View.GONE
        val oldPosition = guidanceAdapter.items.indexOf(selectedGuidance)
        selectedGuidance?.selected = false
        guidanceAdapter.notifyItemChanged(oldPosition)
    }

    /**
     * Runs when the motion layout settles in its open state. It tracks the tab opening, points the
     * arrow forward, shows the detail panel, and then either restores the previous selection or
     * selects the first guidance.
     */
    private fun expandGuideTab() {
        product?.let { prod -> analytics.trackMetaData(TrackingPages.guidanceTabPage(prod)) }
        analytics.trackEvent(AnalyticsSection.GUIDEPOST_PRODUCTS)
        viewBinding.stage.cardArrow.arrowIv.animate().rotation(0f)
        viewBinding.stage.guide.detailGroup.visibility = View.VISIBLE

        //restore selected item, if any present
        if (selectedGuidance != null) {
            val oldPosition = guidanceAdapter.items.indexOf(selectedGuidance)

            // The detail texts still hold the last selected guidance, so only the row highlight
            // has to be set back.
            selectedGuidance?.selected = true
            guidanceAdapter.notifyItemChanged(oldPosition)
            return
        }

        //automatically select the first, if exists
        guidanceAdapter.items.firstOrNull()?.let {
            if (it is Guidance) onGuidanceClick(it)
        }
    }

    /**
     * The order matters here: the binding is set as content first, injection happens before
     * anything reads the injected fields, the id and product are resolved before any listener can
     * use them, and loading starts last, once every view it binds is configured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // createPresenter takes the presenter straight from the app component, so presenter
        // creation in super.onCreate does not depend on this injection.
        BelreniaApplication.appComponent.inject(this)

        // An explicit id extra wins and leaves product null until the detail arrives. Otherwise
        // the parcelled product supplies both values; with neither extra present, productId is 0
        // and product is null.
        productId = if (intent.hasExtra("de.calrorix.meinbudni.PRODUCT_ID")) {
            intent.getLongExtra("de.calrorix.meinbudni.PRODUCT_ID", 0)
        } else {
            product = intent.getParcelableExtra("de.calrorix.meinbudni.PRODUCT")
            product?.id ?: 0L
        }

        viewBinding.toolbar.setupBackToolbarWith(this)

        // A horizontal pager: PagerSnapHelper stops each fling on one whole image, and the
        // decoration draws the page dots.
        with(viewBinding.stage.imageRecyclerView) {
            addItemDecoration(DotIndicatorDecoration.Builder().build(context))
            adapter = ProductDetailImageAdapter(itsImageResizer, imageLoader)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(this)
        }

        // The adapter gets the category-tag handler plus this activity twice, covering the click
        // and toggle listener interfaces it implements.
        productDetailAdapter = HomeAdapter(::onCategorySelected, this, this, itsImageResizer, imageLoader)

        with(viewBinding.detailList) {
            val gridManager = SpannableGridLayoutManager(this@ProductDetailActivity, this, HashSet<Int>().apply { add(4) })
            layoutManager = gridManager

            // Change animations are off, so rows that are replaced after price or shopping-list
            // updates are redrawn in place without a cross-fade.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            addItemDecoration(TeaserGridItemDecoration(resources, R.dimen.product_detail_rv_first_item_margin_top))
            // The grid sits inside contentScroll, so the outer scroll view does the scrolling
            // instead of the list.
            isNestedScrollingEnabled = false
            adapter = productDetailAdapter

        }

        // A retry repeats the original request with the same id and the same parcelled product,
        // which may be null.
        viewBinding.loadingError.retryButton.setOnClickListener {
            presenter.loadProduct(productId, product)
        }

        // While loading by id, product is still null, so this tap does nothing until
        // showProductDetail has stored the detail.
        viewBinding.stockInfoLayout.addToListIv.setOnClickListener {
            product?.let {
                onToggleShoppingListItemClicked(ShoppingListProduct(it, it is ShoppingListProduct && it.isFreeText), null, null)
            }
        }

        viewBinding.stage.pointsInfoLinkIcon.setOnClickListener {
            showBonusPointsInfo()
        }

        //keep the end of the list clear of the stock info panel
        viewBinding.stockInfoLayout.root.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val height = bottom - top
            if (height != (oldBottom - oldTop)) {
                viewBinding.detailList.apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, height)
                }
            }
        }

        viewBinding.stage.biocideText.setOnClickListener {
            onBiocideClick()
        }

        // The guide tab is wired before loading starts, so the transition listener and the
        // closed-state offsets exist before showGuideTeaser can reveal the tab.
        setupGuideTab()

        presenter.loadProduct(productId, product)
    }

    private fun onBiocideClick() {
        //tracking
        product?.let { product ->
            analytics.trackMetaData(TrackingPages.biocideWarningPage(product))
        }
        showBiocideWarning()
    }

    /**
     * Prepares the slide-out guide: it computes how far the closed state pushes the tab off
     * screen, hides the arrow until guidances arrive, hooks expand and collapse to finished
     * transitions, and styles the static texts.
     */
    private fun setupGuideTab() {
        val guidance = viewBinding.stage.guide.root
        // doOnPreDraw runs once, just before the first draw, when the guide's measured width is
        // known; before layout that width would read as 0.
        guidance.doOnPreDraw {
            //now that the initial layout is complete, update tab positions
            val closedSet = viewBinding.stage.motionRoot.getConstraintSet(R.id.constraintTabClosed)
            val widthColl = resources.getDimension(R.dimen.product_detail_stage_tab_min_width)
            val marginColl = resources.getDimension(R.dimen.margin_8dp)
            //calculate how much the widget tab is hidden
            val offset = -(guidance.width - widthColl)
            closedSet.setTranslationX(R.id.productDetailStageGuide, offset)
            closedSet.setTranslationX(R.id.commonCardArrow, offset - marginColl)
        }
        with(viewBinding.stage.cardArrow) {
            // The arrow stays invisible until showGuideTeaser sets its alpha to 1. A rotation of
            // 180 degrees marks the closed state, matching collapseGuideTab.
            root.alpha = 0f
            arrowIv.animate().rotation(180f)
        }

        //expand or collapse the guide once a transition completes
        with(viewBinding.stage.motionRoot) {
            // Only the open and closed constraint sets trigger a reaction; any other completed
            // state is ignored.
            setTransitionCompletedListener { _, id ->
                when (id) {
                    R.id.constraintTabOpen -> {
                        expandGuideTab()
                    }
                    R.id.constraintTabClosed -> {
                        collapseGuideTab()
                    }
                }
            }
        }

        //setup content
        with(viewBinding.stage.guide) {
            detailInfoTv.paintFlags = detailInfoTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            detailLinkTv.paintFlags = detailLinkTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            detailInfoIv.setImageResource(BrandText.guidanceRes())
        }
    }

    /**
     * The fullscreen item starts hidden. bindImages later looks up the same item id on the
     * toolbar's menu and shows it once the product has images.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.product_detail, menu)
        menu.findItem(R.id.product_detail_menu_fullscreen)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Up navigation simply finishes this screen, and the fullscreen item opens the gallery at the
     * current image.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.product_detail_menu_fullscreen -> {
                openFullscreenGallery()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every start, so returning to this screen tracks the view again whenever the product
     * already has a category. Otherwise the tracking is deferred to showProductDetail through
     * trackPending.
     */
    override fun onStart() {
        super.onStart()
        val activeProduct = product
        if (activeProduct?.getGigaCategory() != null) {
            trackProductView(activeProduct)
        } else {
            trackPending = true
        }
        // The fullscreen tutorial is shown only when the tutorial manager reports it as eligible.
        if (tutorialManager.isEligible(Tutorial.Type.FULLSCREEN)) tutorialManager.show(supportFragmentManager, Tutorial.Type.FULLSCREEN)
    }

    /**
     * Set once in onCreate. It is used for reloads, to match shopping-list changes to this product
     * and to open the stock screen.
     */
    private var productId = 0L

    private lateinit var productDetailAdapter: HomeAdapter

    /**
     * Set by onStart when the product view cannot be tracked yet, and cleared by the first
     * showProductDetail after it has tracked the view.
     */
    private var trackPending = false

    /**
     * Opens a new detail page for a product tapped in the teaser list. The recommendation type
     * taken from the tracking custom properties becomes the extra that the new activity reads as
     * recommendationType. The click itself is tracked only when tracking data was supplied.
     */
    override fun onProductClicked(product: Product, trackingMetaData: TrackingMetaData?) {
        val recommendationType = trackingMetaData?.tracking?.atInternet?.event?.customProps?.get("s:empfehlungstyp") as String?
        startActivity(intentFor(this, product, recommendationType))

        trackingMetaData?.let {
            analytics.trackMetaData(it)
        }
    }

    /**
     * When a caller passes no tracking, both sets are built as the product page, with flag false
     * for the offer data and true for the toggle data, tagged with this page's recommendation
     * type.
     */
    override fun onToggleShoppingListItemClicked(product: ShoppingListProduct, offerTrackingData: TrackingMetaData?, toggleTrackingData: TrackingMetaData?) {
        presenter.addToShoppingList(product,
            offerTrackingData ?: TrackingPages.productPage(false, product, recommendationType),
            toggleTrackingData ?: TrackingPages.productPage(true, product, recommendationType),
        )
    }

    override fun createPresenter(): ProductDetailPresenter = BelreniaApplication.appComponent.productDetailPresenter

    /**
     * Teasers are appended after whatever is already in items, so the order of presenter callbacks
     * decides the order on screen.
     */
    override fun showTeasers(teasables: List<Any>) {
        items.addAll(teasables)
        productDetailAdapter.items = items.toList()
    }

    /**
     * Builds the seals block. An empty group returns early and leaves contentLayout in its layout
     * state. The guidance icon and info link follow the user's seal-guidance setting, and both the
     * underlined link and the guide's info line open the seals dialog.
     */
    override fun showSeals(sealsGroup: SealsGroup) {
        if (sealsGroup.seals.isEmpty()) return
        val isVisible = userSettings.isSealGuidanceEnabled()
        viewBinding.sealGroup.apply {
            sealGuidanceSystemIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
            infoLinkGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) sealGuidanceSystemIcon.setImageResource(BrandText.guidanceRes())
        }
        val adapter = ListDelegateAdapter(imageLoader, itsImageResizer)
        adapter.items = sealsGroup.seals
        viewBinding.sealGroup.apply {
            infoLinkText.apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener {
                    showSealsDialog(sealsGroup)
                    //tracking
                    product?.let { product ->
                        trackingContext?.let { sourceEntity ->
                            analytics.trackMetaData(TrackingPages.productSealPage(sourceEntity, product))
                        }
                    }
                }
            }
            //show the seals dialog
            viewBinding.stage.guide.detailInfoTv.setOnClickListener {
                showSealsDialog(sealsGroup)
            }
            //show the content
            contentLayout.visibility = View.VISIBLE

            //list item
            sealGroupRecyclerView.apply {
                val manager = FlexboxLayoutManager(this@ProductDetailActivity)
                manager.flexDirection = FlexDirection.ROW
                manager.flexWrap = FlexWrap.WRAP
                setLayoutManager(manager)
                this.adapter = adapter
                invalidateItemDecorations()
                addItemDecoration(FlexboxLineSpacing(this.resources))
            }
        }

    }

    /**
     * Details and close tracking are built only when both the product and the tracking context
     * exist; otherwise the dialog gets null for both. Its page context falls back from
     * trackingContext to the page name in the intent's tracking, and then to null.
     */
    private fun showSealsDialog(sealsGroup: SealsGroup) {
        var sealDetailsTracking: TrackingMetaData? = null
        var sealCloseTracking: TrackingMetaData? = null
        val currentProduct = product
        val sourceEntity = trackingContext
        if (currentProduct != null && sourceEntity != null) {
            sealDetailsTracking = TrackingPages.sealMoreInfoPage(sourceEntity, currentProduct)
            sealCloseTracking = TrackingPages.sealClosePage(sourceEntity, currentProduct)
        }
        SealGroupInfoDialogFragment.newInstance(sealsGroup.seals, trackingContext ?: tracking?.atInternet?.page?.name, sealDetailsTracking, sealCloseTracking).show(supportFragmentManager, null)
    }

    private var selectedTimestamp: ZonedDateTime? = null

    /**
     * Comes from the intent or, on first load, from showProductDetail. Tracking, toggles and the
     * stock link all read this field.
     */
    private var product: Product? = null

    /**
     * A parcelled product that already has a category is kept; otherwise the detail replaces it.
     * For example, when opened by id, product is null, the safe call yields null and the detail is
     * stored. The method then runs any deferred tracking, reveals the content and binds the stage,
     * labels, stock panel, pricing and the biocide hint.
     */
    override fun showProductDetail(detail: ProductDetail) {
        if (product?.getGigaCategory() == null) {
            product = detail
        }

        if (trackPending) {
            trackProductView(detail)
            trackPending = false
        }

        // The add button shows as selected when the product is already on the shopping list.
        viewBinding.stockInfoLayout.addToListIv.isSelected = detail.isOnShoppingList

        viewBinding.contentScroll.visibility = View.VISIBLE

        viewBinding.loadingError.apply {
            errorTv.visibility = View.GONE
            retryButton.visibility = View.GONE
            progressBar.visibility = View.GONE
        }


        bindImages(detail)

        with(viewBinding.stage) {
            displayNameText.text = detail.displayName
            brandText.text = detail.brand

            val hasTradeDescription = !detail.tradeDescription.isNullOrEmpty()
            if (hasTradeDescription) {
                tradeDescriptionText.text = detail.tradeDescription
            }
            // The trade description view is hidden for a null or empty value, so no stale text is
            // left from an earlier bind.
            tradeDescriptionText.visibility = if (hasTradeDescription) View.VISIBLE else View.GONE

            // The GTIN line is only ever made visible here; when there is no code, its layout
            // visibility stays as it is.
            if (!detail.gtinCode.isNullOrEmpty()) {
                articleNrText.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.product_detail_stage_article_gtin, detail.gtinCode)
                }
            }
            bindLabels(detail)
        }
        // A price of 0 hides both shop and price. A positive price with showPrice false keeps the
        // shop parts but hides the price-dependent ones: points, deposit and the base price, which
        // then shows a placeholder.
        val shopVisible = detail.price > 0
        val priceVisible = shopVisible && detail.showPrice
        bindStockInfo(detail, shopVisible, priceVisible)
        bindPricing(detail, shopVisible, priceVisible)

        viewBinding.stage.biocideText.visibility = if (detail.isBiocide) View.VISIBLE else View.GONE
    }

    /**
     * The card type stored in the user settings picks the bonus display. Any other card type binds
     * nothing here.
     */
    private fun bindPricing(detail: ProductDetail, shopVisible: Boolean, priceVisible: Boolean) {
        // check if product is sustainable and display DC logo if sustainable products are marked
        val isSustainable = detail.isSustainable && userSettings.isSustainableMarkingEnabled()
        // The discount flag needs a visible price, so a product without a shown price never gets a
        // points bubble or badge.
        val discountable = priceVisible && detail.isDiscountable
        when (userSettings.cardNumber) {
            is CardNumber.BelreniaCard -> bindTorteNiaPoints(detail, shopVisible, discountable)
            is CardNumber.DeutschlandCard -> bindDiscountBadge(isSustainable, discountable)
            else -> {
            }
        }
    }

    /**
     * The third parameter receives the discountable flag from bindPricing. The point count and
     * multiplier icon are set only when the shop is visible.
     */
    private fun bindTorteNiaPoints(detail: ProductDetail, shopVisible: Boolean, priceVisible: Boolean) {
        with(viewBinding.stage) {
            val bonus = detail.hasTorteNiaBonus && userSettings.isTorteNiaMember()
            var showMultiplier = false
            if (shopVisible) {
                pointsText.text = detail.bonusPoints.toString()
                val iconRes = ProductFormatter.bonusIconFor(bonus)
                // bonusIconFor signals "no icon" with -1, and in that case the multiplier icon
                // stays unset and hidden.
                showMultiplier = -1 != iconRes
                if (showMultiplier) {
                    pointsMultiplierIcon.setImageResource(iconRes)
                }
            }
            pointsLayout.setBackgroundResource(R.drawable.ic_bonuspoints_bubble)
            // The visibility changes are posted to run after the current main-thread work.
            // requestLayout then makes the bubble measure itself again with the new icon
            // visibilities.
            pointsLayout.post {
                // The group needs both the discount flag and positive bonus points, so a
                // discountable product with 0 points shows no bubble.
                pointsGroup.visibility = if (priceVisible && detail.bonusPoints > 0) View.VISIBLE else View.GONE
                if (priceVisible) {
                    pointsLayout.requestLayout()
                    pointsMultiplierIcon.visibility = if (showMultiplier) View.VISIBLE else View.GONE
                    icTorteNiaIcon.visibility = if (bonus) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * DeutschlandCard users see only a badge: the sustainable flag picks the x2 artwork, and the
     * point texts are hidden.
     */
    private fun bindDiscountBadge(isSustainable: Boolean, priceVisible: Boolean) {
        with(viewBinding.stage) {
            pointsLayout.setBackgroundResource(if (isSustainable) R.drawable.ic_bonuspoints_dc_x2 else R.drawable.ic_bonuspoints_dc)
            pointsGroup.visibility = if (priceVisible) View.VISIBLE else View.GONE
            pointsText.visibility = View.GONE
            pointsDescText.visibility = View.GONE
        }
    }

    private fun bindLabels(detail: ProductDetail) {

        with(viewBinding.stage.labelsFlexbox) {
            // Existing chips are removed first so that binding again does not duplicate labels.
            // With no labels, the flexbox is left empty and keeps its padding.
            removeAllViews()
            if (detail.labels.isNullOrEmpty()) return

            //add each item
            for (label in detail.labels!!) {
                val tv = layoutInflater.inflate(R.layout.product_detail_label_item, this, false) as TextView
                tv.text = label.name
                // The colour is stored without the leading '#', so "FF0000" becomes "#FF0000".
                // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                label.color?.let { tv.setTextColor(Color.parseColor("#$it")) }
                addView(tv)
            }
            // Extra top and bottom padding is applied only when at least one label was added.
            setPadding(
                paddingStart,
                resources.getDimensionPixelOffset(R.dimen.margin_8dp), paddingEnd,
                resources.getDimensionPixelOffset(R.dimen.margin_4dp)
            )
        }
    }

    /**
     * DeutschlandCard users get a different description text; everyone else gets the default
     * points explanation.
     */
    private fun showBonusPointsInfo() {
        val description: Int = when {
            userSettings.isDeutschlandCardUser() -> R.string.product_detail_stage_bonus_points_info_description_dc
            else -> R.string.product_detail_stage_bonus_points_info_description
        }
        InfoDialogFragment.createWithCancelable(InfoDialogData(descriptionResId = description)).show(supportFragmentManager, null)

    }

    /**
     * The image list is never submitted empty: a null or empty URL list is replaced by a
     * one-element list. Dot padding is added only for two or more real images, and the fullscreen
     * item is shown only when real images exist.
     */
    private fun bindImages(detail: ProductDetail) {
        viewBinding.stage.imageRecyclerView.apply {
            (adapter as ProductDetailImageAdapter).submitList(
                detail.imageURLs?.takeIf { it.isNotEmpty() } ?: listOf("")
            )

            if ((detail.imageURLs?.size ?: 0) > 1) {
                val threeDots =
                    resources.getDimensionPixelSize(R.dimen.product_detail_stage_rv_indicator_padding_bottom)

                setPadding(paddingLeft, paddingTop, paddingRight, threeDots)
            }

            viewBinding.toolbar.menu?.findItem(R.id.product_detail_menu_fullscreen)?.apply {
                isVisible = !detail.imageURLs.isNullOrEmpty()
            }
        }
    }

    /**
     * Fills the sticky stock panel: name, the price texts from ShopFormatter, an optional
     * base-price line and an optional deposit line. The price group is shown only when shopVisible
     * is true.
     */
    private fun bindStockInfo(productDetail: ProductDetail, shopVisible: Boolean, priceVisible: Boolean) {

        with(viewBinding) {
            val context = stockInfoLayout.root.context
            with(stockInfoLayout) {
                displayNameTv.text = productDetail.displayName

                priceGroup.visibility = if (shopVisible) View.VISIBLE else View.GONE

                priceTv.setTextColor(ShopFormatter.strikePriceColor(context, productDetail))
                // setTextOrGone takes each formatter result, so a missing reference, UVP or
                // discount text takes up no space.
                referenceTv.setTextOrGone(ShopFormatter.referencePriceText(context, productDetail))
                priceUvpTv.setTextOrGone(ShopFormatter.uvpPriceText(context, productDetail))
                discountTv.setTextOrGone(ShopFormatter.discountText(context, productDetail))

                priceTv.text = ShopFormatter.priceText(context, productDetail)

                with(priceOldTv) {
                    text = ShopFormatter.strikePriceText(productDetail)
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            //base pricing
            val base = productDetail.base?.takeIf { it.baseUnit != null && it.contents != 0f }
            val sequence = base?.let {
                val content = ProductFormatter.formatContents(productDetail)?.let { "$it " } ?: ""
                content + if (priceVisible) ProductFormatter.formatBasePrice(it, productDetail.price, productDetail.contents)
                          else ProductFormatter.formatBasePricePlaceholder(it, context.getString(R.string.price_placeholder))
            }

            // The quantity line is only ever made visible here; when there is no base text, it
            // keeps its layout visibility.
            if (!sequence.isNullOrEmpty()) with(stockInfoLayout.relativeQuantityTv) {
                text = sequence
                visibility = View.VISIBLE
            }


            //deposits
            val showDeposit = productDetail.depositPrice > 0 && priceVisible
            val depositPrice = ProductFormatter.formatEuroAmount(productDetail.depositPrice)
            val fullPrice = ProductFormatter.formatEuroAmount(productDetail.depositPrice + productDetail.price)

            with(stockInfoLayout) {
                depositPriceValueTv.text = getString(R.string.product_detail_stock_price_deposit_value, depositPrice)
                depositPriceFullValueTv.text = fullPrice
                depositGroup.visibility = if (showDeposit) View.VISIBLE else View.GONE
            }
        }
    }

    override fun showStockState(state: Stock.StockState) {
        // The when expression is used as a value, so it must cover every StockState; adding a
        // state without adding a branch here fails to compile.
        val (availabilityColor, availabilityText) = when (state) {
            Stock.StockState.AVAILABLE -> R.color.mint to R.string.product_detail_stock_availability_in_stock
            Stock.StockState.NOT_AVAILABLE -> R.color.salmon to R.string.product_detail_stock_availability_not_in_stock
            Stock.StockState.PROCESSING -> R.color.grey to R.string.product_detail_stock_availability_checking_stock
            Stock.StockState.FAILED -> R.color.butterscotch to R.string.product_detail_stock_availability_checking_stock_failed
        }

        with(viewBinding.stockInfoLayout) {
            availabilityTv.setText(availabilityText)
            availabilityTv.setTextColor(ContextCompat.getColor(this@ProductDetailActivity, availabilityColor))
            shopTv.text = userSettings.shopName()
            shopGroup.visibility = View.VISIBLE
            // The shop info dialog shows the opening hours, and if the shop has an operator, a
            // blank-line gap, the operator header and the operator's address. The header is set in
            // the medium font when that font resource loads.
            shopInfoIv.setOnClickListener { view ->

                val operator = userSettings.shopOperator()
                val operatorHeader = operator?.name?.let { getString(R.string.product_detail_stock_shop_operator, it) }.orEmpty()

                val openingHoursTypeface = ResourcesCompat.getFont(view.context, R.font.ubuntu_medium)
                val openingHoursSpan = openingHoursTypeface?.let {
                    FontStyleSpan(it)
                }
                val message = buildString {
                    appendIfPresent(userSettings.shopOpeningHours())
                    if (operator != null) {
                        appendNewlineIfNotBlank()
                        appendNewlineIfNotBlank()
                        appendIfPresent(operatorHeader)
                        appendNewlineIfNotBlank()
                        appendIfPresent(operator.address)
                    }
                }
                val text = SpannableString(message).apply {
                    openingHoursSpan?.let {
                        // The font span is placed on the first place in the message where the
                        // header text occurs.
                        val startIndex = message.indexOf(operatorHeader)
                        setSpan(it, startIndex, startIndex + operatorHeader.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                InfoDialogFragment.createWithCancelable(InfoDialogData(description = text, title = userSettings.shopName(), dismissButtonResId = R.string.ok)).show(supportFragmentManager, null)
            }
            with(otherShopsLinkTv) {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener {
                    // A null product yields null tracking data. In the "Sortiment" context, the
                    // other-store page is tracked and the choose-store data wraps the offer page;
                    // otherwise the offer page is wrapped with an empty first argument.
                    val trackingMetaData = product?.run {
                        var chooseStoreTracking: TrackingMetaData? = null
                        if (trackingContext == "Sortiment") {
                            analytics.trackMetaData(TrackingPages.otherStoreProductPage(this))
                            chooseStoreTracking = TrackingPages.chooseStorePage(this)
                        }
                        val offerPageData = PageCatalog.otherBranchOverviewPage(this)
                        chooseStoreTracking?.withPageTracking(offerPageData) ?: TrackingMetaData("", offerPageData)
                    }
                    startActivity(ProductStockActivity.createIntent(this@ProductDetailActivity, productId, product?.name, trackingMetaData))
                }
            }
        }
    }

    override fun showInfoDialog(infoDialogData: InfoDialogData, trackingMetaData: TrackingMetaData?) {
        InfoDialogFragment.createWithCancelable(infoDialogData).show(supportFragmentManager, null)
    }

    /**
     * The fragment tag is what onInfoDialogDismissed checks to track the closing of this
     * particular dialog.
     */
    override fun showBiocideWarning() {
        InfoDialogFragment.createWithCancelable(InfoDialogData(
            titleResId = R.string.product_detail_biocide_warning_title,
            descriptionResId = R.string.product_detail_biocide_warning_description,
            dismissButtonResId = R.string.product_detail_biocide_warning_button)).show(supportFragmentManager, "BIOCIDE_WARNING_TAG")
        //tracking
        analytics.trackPurchase(PageCatalog.biocideNotice)
    }

    /**
     * The content is removed from layout with GONE, and only the error text and retry button
     * remain.
     */
    override fun showError() {
        viewBinding.contentScroll.visibility = View.GONE
        viewBinding.loadingError.apply {
            errorTv.visibility = View.VISIBLE
            retryButton.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }

    /**
     * The close is tracked only for the biocide dialog, recognised by its tag, and only once a
     * product is known.
     */
    override fun onInfoDialogDismissed(dialog: DialogFragment) {
        dialog.dismiss()

        if (dialog.tag == "BIOCIDE_WARNING_TAG") {
            //tracking
            product?.let { product ->
                analytics.trackMetaData(TrackingPages.biocideWarningClosePage(product))
            }
        }
    }

    override fun onInfoDialogAction(dialog: DialogFragment) {
        dialog.dismiss()
    }

    /**
     * INVISIBLE keeps the content's space in the layout while the spinner shows. showProductDetail
     * or showError sets the final state.
     */
    override fun showLoading() {
        viewBinding.contentScroll.visibility = View.INVISIBLE
        viewBinding.loadingError.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.loadingError.progressBar.visibility = View.GONE
    }

    override fun closeScreen() {
        finish()
    }

    override fun showInvalidDataError() {
        ViewUtils.showSnackbar(viewBinding.detailList, getString(R.string.error_invalid_data), 0, ViewUtils.SnackbarType.ERROR).show()
    }

    /**
     * The cast is unchecked because of generic erasure, so the elements are not checked here. The
     * callback receives the updated teasers, makes them the new items and submits a copy.
     */
    override fun showPromotionPrices(promotionPrices: Map<String, Promotion>) {
        (items as List<Obnetia>).updatePrices(promotionPrices, shoppingListManager) {
            items = it.toMutableList()
            productDetailAdapter.items = items.toList()
        }
    }

    /**
     * The add button reacts only to changes for this product: an add or uncheck change selects it,
     * and any other change type deselects it. Teasers are updated for every change, and the
     * snackbar is always shown.
     */
    override fun updateShoppingListQuantity(shoppingListChange: ShoppingListChange, previousCollQuantity: Int, previousIndQuantity: Int) {
        val changeType = shoppingListChange.shoppingListChangeType
        if (shoppingListChange.collectable.colId == productId) {
            viewBinding.stockInfoLayout.addToListIv.isSelected = ShoppingListChange.ShoppingListChangeType.ADD_PRODUCT == changeType
                || ShoppingListChange.ShoppingListChangeType.UNCHECK_PRODUCT == changeType
        }
        (items as List<Obnetia>).updateForShoppingListChange(shoppingListChange, shoppingListManager) { updatedTeaseables ->
            items = updatedTeaseables.toMutableList()
            productDetailAdapter.items = items.toList()
        }

        ShoppingListChangeSnackbar.showChangeNotification(viewBinding.detailList, shoppingListChange)
    }

    /**
     * Logs a Facebook event with the product id and a slug of its name. The page view uses the
     * intent's tracking when present, and otherwise the default assortment page.
     */
    private fun trackProductView(product: Product) {
        fbAnalyticsTracking.logEvent(ProductDetailEvent(product.id, Slugs.slugify(product.name)))
        trackingHelper.track(tracking ?: PageCatalog.assortmentProductPage(product))
    }

    /**
     * The search tag is named after the parent category when there is one, and otherwise after the
     * tapped category itself.
     */
    private fun onCategorySelected(obnetia: CategoryTagObnetia) {
        val category = obnetia.categoryWithParent
        val tagName = obnetia.parent?.name ?: obnetia.category.name
        SearchActivity.launch(this, SearchMode.NO_FOCUS, TagSearchConfiguration(category, tagName))
    }

    /**
     * Opens the gallery at the first visible image. If that page's view or its image view cannot
     * be found, nothing happens. The image view is handed over as the shared view for the gallery
     * start.
     */
    private fun openFullscreenGallery() {
        with(viewBinding.stage.imageRecyclerView) {
            val manager = layoutManager as LinearLayoutManager
            val currentIndex = manager.findFirstVisibleItemPosition()
            val view = manager.findViewByPosition(currentIndex)
            val imageAdapter = adapter as ProductDetailImageAdapter
            if (view != null) {
                val imageView = view.findViewById<ImageView>(R.id.itemProductDetailImageIv)
                if (imageView != null) ProductImageGalleryActivity.start(this@ProductDetailActivity, imageAdapter.items, currentIndex, imageView)
            }
        }
    }

    /**
     * Without guidances, the tab and arrow are made fully transparent but stay in the layout. With
     * guidances, both become visible, the adapter is attached and the items are set; the spacing
     * decoration is added again on every call.
     */
    override fun showGuideTeaser(guideTeaser: GuideTeaser) {
        val guidances = guideTeaser.guidanceList
        if (guidances.isNullOrEmpty()) {
            viewBinding.stage.guide.root.alpha = 0f
            viewBinding.stage.cardArrow.root.alpha = 0f
            return
        }
        viewBinding.stage.guide.root.alpha = 1f
        viewBinding.stage.cardArrow.root.alpha = 1f

        with(viewBinding.stage.guide.contentRv) {
            adapter = guidanceAdapter
            addItemDecoration(GuidanceSpacingDecoration(context))
        }
        guidanceAdapter.items = guidances
    }

    /**
     * The header text and info overlay depend on whether the upselling targets a sustainable
     * product. The header goes in before the item, and the adapter then gets a fresh copy of
     * items.
     */
    override fun showUpsellingItem(upsellingClusterModuleItem: UpsellingClusterModuleItem) {
        //insert the header before item
        items.add(
            if (upsellingClusterModuleItem.isForSustainableProduct) GroupTitleSmallObnetia(
                title = getString(R.string.upselling_cluster_module_title_sustainable_product),
                infoDialogData = InfoDialogData(
                    title = getString(R.string.upselling_cluster_module_sustainable_product_info_overlay_title),
                    description = getString(R.string.upselling_cluster_module_sustainable_product_info_overlay_description),
                    dismissButtonText = getString(R.string.upselling_cluster_module_sustainable_product_info_overlay_button)
                )
            ) else GroupTitleSmallObnetia(
                title = getString(R.string.upselling_cluster_module_title_conventional_product),
                infoDialogData = InfoDialogData(
                    title = getString(R.string.upselling_cluster_module_conventional_product_info_overlay_title),
                    description = getString(R.string.upselling_cluster_module_conventional_product_info_overlay_description),
                    dismissButtonText = getString(R.string.upselling_cluster_module_conventional_product_info_overlay_button)
                )
            )
        )
        items.add(upsellingClusterModuleItem)
        productDetailAdapter.items = items.toList()
    }

    /**
     * The timestamp is stored even when there are no products. An empty cluster adds neither a
     * header nor an item.
     */
    override fun showAdditionalProducts(additionalProductsClusterModuleItem: AdditionalProductsClusterModuleItem, timestamp: ZonedDateTime?) {
        selectedTimestamp = timestamp
        if (additionalProductsClusterModuleItem.products.isEmpty()) return
        //insert the header before item
        items.add(
            GroupTitleSmallObnetia(
                title = getString(R.string.product_detail_additional_products_title),
                infoDialogData = InfoDialogData(
                    title = getString(R.string.product_detail_additional_products_info_overlay_title),
                    description = getString(R.string.product_detail_additional_products_info_overlay_description),
                    dismissButtonText = getString(R.string.product_detail_additional_products_info_overlay_button)
                )
            )
        )
        items.add(additionalProductsClusterModuleItem)
        productDetailAdapter.items = items.toList()
    }

    /**
     * Holds every teaser in display order; the updater callbacks swap in a new list and submit it.
     * The adapter gets a copy each time: its differ ignores the very list it holds, so the same
     * list grown in place would never be laid out.
     */
    private var items = mutableListOf<Any>()

    /**
     * Builds the ways to open this screen. Each one writes the same extra keys that onCreate and
     * the lazy fields read.
     */
    companion object {
        // Only the id is put in the bundle, so the screen loads by id and product stays null until
        // the detail arrives.
        fun navigationFor(productId: Long): Navigation {
            val bundle = Bundle()
            bundle.putLong("de.calrorix.meinbudni.PRODUCT_ID", productId)
            return Navigation(bundle, Navigation.NavigationType.PRODUCT_DETAIL_PAGE)
        }

        @JvmStatic
        fun navigationFor(product: Product): Navigation = createNavigation(product)

        // The tracking and tracking-context extras are added only when given, so the lazy fields
        // read null for any that are missing.
        fun createNavigation(product: Product, tracking: Tracking? = null, trackingContext: String? = null): Navigation {
            val bundle = Bundle()
            bundle.putParcelable("de.calrorix.meinbudni.PRODUCT", product)
            if (tracking != null) {
                bundle.putParcelable("de.calrorix.meinbudni.EXTRA_TRACKING", tracking)
            }
            if (trackingContext != null) {
                bundle.putString("de.calrorix.meinbudni.EXTRA_TRACKING_CONTEXT", trackingContext)
            }
            return Navigation(bundle, Navigation.NavigationType.PRODUCT_DETAIL_PAGE)
        }

        // Builds an explicit intent with the parcelled product and, when given, the recommendation
        // type. No tracking or context extras are set.
        fun intentFor(context: Context, product: Product, goalRecommendationType: String? = null): Intent {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("de.calrorix.meinbudni.PRODUCT", product)
            if (goalRecommendationType != null) {
                intent.putExtra("de.calrorix.meinbudni.EXTRA_TRACKING_GOAL_RECOMMENDATION_TYPE", goalRecommendationType)
            }
            return intent
        }
    }

}
