/*
 * Runs the shopping list screen as an MVP fragment. The presenter loads items, participants,
 * offers and promotions and returns them through the view callbacks, which pass them to the
 * product, participants and teaser adapters. A boolean argument picks one of two layouts: SCO mode
 * shows only the cart-link header and the product list, while the default mode also sets up the
 * toolbar search, the participants header and the offers bottom sheet. Swipe deletes and deletes
 * from the count dialog both go through removeProductWithUndo, which hides the row at once and
 * tells the presenter only once the undo snackbar is dismissed without its action. onViewCreated
 * creates the push snackbar manager that onStart registers and onStop unregisters.
 */
package de.calrorix.meinbudni.ui.shoppinglist

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.mosby.mvp.MvpFragment

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.TrackingMetaData
import app.analytics.AnalyticsManager
import app.config.CardNumber
import app.config.ServiceUrls
import app.config.UserSettings
import app.deeplink.BrandText
import app.deeplink.InAppReviewManager
import app.deeplink.ProductUtils
import app.deeplink.ProductUtils.updateForShoppingListChange
import app.deeplink.ViewUtils
import app.store.DbMigrationSettings
import app.tracking.PageCatalog
import app.tracking.TrackingPages
import app.tutorial.TutorialManager
import app.tutorial.TutorialSettings
import ui.participants.ParticipantsAdapter
import ui.decoration.ListItemDecoration
import v4.DialogCallbacks
import ui.extensions.bindAdapter
import ui.extensions.setTouchTargetSize
import ui.adapters.ContentView

import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.data.push.ShoppingListSnackbar
import app.binding.ShoppingListBinding
import de.calrorix.meinbudni.model.common.Collectable
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.common.ShoppingListChange
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.CardBarcode
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.common.remote.Promotion
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.tutorial.Tutorial
import de.calrorix.meinbudni.ui.barcode.BarcodeInfo
import de.calrorix.meinbudni.ui.budnicard.BarcodeScreenView
import de.calrorix.meinbudni.ui.peldarel.PeldaRelActivity
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.main.ShoppingListProductClickListener
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep
import de.calrorix.meinbudni.ui.productdetail.ProductDetailActivity
import de.calrorix.meinbudni.ui.search.SearchActivity
import de.calrorix.meinbudni.ui.search.SearchMode
import de.calrorix.meinbudni.ui.shoppinglist.adapter.ShoppingListAdapter
import de.calrorix.meinbudni.ui.shoppinglist.adapter.ShoppingListAdapter2
import de.calrorix.meinbudni.ui.shoppinglist.sharing.ShoppingListShareActivity
import de.calrorix.meinbudni.ui.web.WebActivity
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.util.delegates.ShoppingListChangeSnackbar

import java.util.Date

import javax.inject.Inject

/**
 * The fragment implements every listener interface that its adapters, dialogs and swipe helper
 * call back into, so it passes itself as each of those listeners.
 */
class ShoppingListFragment : MvpFragment<ShoppingListView, ShoppingListPresenter>(),
    ShoppingListView,
    ShoppingListProductClickListener,
    BarcodeScreenView,
    LoadingView.ErrorLoadingView,
    SwipeToDeleteCallback.OnSwipeToDeleteListener,
    ShoppingListCallbacks,
    DialogCallbacks,
    ContentView {

    companion object {
        /**
         * The SCO flag is stored in the arguments bundle rather than a field, so a recreated
         * fragment keeps it; shownInSco reads it lazily under the same key.
         */
        fun newInstance(isShownInSco: Boolean = false): ShoppingListFragment {
            return ShoppingListFragment().apply {
                arguments = bundleOf("de.calrorix.meinbudni.ARG_IS_SHOWN_IN_SCO" to isShownInSco)
            }
        }
    }

    /**
     * These are filled by the inject call in onCreate, so nothing that reads them, including the
     * lazy adapters, may run before onCreate.
     */
    @Inject lateinit var tutorialManager: TutorialManager
    @Inject lateinit var tutorialSettings: TutorialSettings
    @Inject lateinit var userSettings: UserSettings
    @Inject lateinit var configSettings: ServiceUrls
    @Inject lateinit var shoppingListManager: ShoppingListManager
    @Inject lateinit var inAppReview: InAppReviewManager
    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var dbMigrationSettings: DbMigrationSettings

    private val binding by viewBinding(ShoppingListBinding::bind)

    /**
     * This stays null in SCO mode because setupBottomSheet runs only outside it, which is why
     * every use goes through a safe call.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Holds the latest undo snackbar so that dismissSnackbar can close it; closing it that way
     * counts as a non-action dismissal and so commits the pending removal.
     */
    private var undoSnackbar: Snackbar? = null

    private val glideManager by lazy { Glide.with(this) }
    /**
     * The click-and-collect flag is computed once, on first access: it is true only when the user
     * is logged in and the shop id is among the configured branches. A later login or shop change
     * does not reach it while this fragment instance lives.
     */
    private val productAdapter by lazy {
        ShoppingListAdapter(
            this, this, this, this, this, userSettings, userSettings.isLoggedIn() && configSettings.clickAndCollectBranches.contains(userSettings.shopId()), userSettings.shopName(), glideManager
        )
    }
    private val participantsAdapter by lazy { ParticipantsAdapter() }
    /**
     * Feeds the offer teasers in the bottom sheet; showOffers fills it and hideBottomSheet clears
     * it.
     */
    private val teaserAdapter by lazy { ShoppingListAdapter2(this, this, glideManager) }
    /**
     * Assigned in onViewCreated, so onStart and onStop depend on the view having been created
     * first.
     */
    private lateinit var pushManager: ShoppingListSnackbar

    /**
     * Without an arguments bundle both the getter default and the elvis fall back to false, so the
     * fragment then runs in the default layout.
     */
    private val shownInSco by lazy {
        arguments?.getBoolean("de.calrorix.meinbudni.ARG_IS_SHOWN_IN_SCO", false) ?: false
    }

    // Id of the product whose removal was committed from the undo snackbar; its change notification is skipped once
    private var removedProductId: Long = -1

    /**
     * Page-view tracker bound to this fragment; onCreate reports the shopping list page through
     * it.
     */
    private val callback: ScreenTracker = PageViewTrackerImpl(this)

    private fun isShownInSco(): Boolean = shownInSco

    /**
     * Starts the sheet collapsed with the configured peek height and keeps the arrow in step with
     * its state: 270 degrees when expanded, 90 when collapsed. Dragging and settling states leave
     * the rotation unchanged.
     */
    private fun setupBottomSheet(): RecyclerView {
        val fragmentBinding = binding
        fragmentBinding.bottomSheet.visibility = View.VISIBLE
        bottomSheetBehavior = BottomSheetBehavior.from<View>(fragmentBinding.bottomSheet)
        bottomSheetBehavior?.apply {
            setState(BottomSheetBehavior.STATE_COLLAPSED)
            setPeekHeight(resources.getDimensionPixelOffset(R.dimen.shopping_list_bottomsheet_peek_height))
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        fragmentBinding.expandArrow.arrowIv.animate().rotation(270F)
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        fragmentBinding.expandArrow.arrowIv.animate().rotation(90F)
                    }
                }
            })
        }
        fragmentBinding.expandArrow.root.setOnClickListener {
            // Guards against the behavior not being set, which cannot happen once this method has
            // run but keeps the listener null-safe.
            val bb = bottomSheetBehavior ?: return@setOnClickListener
            val state = bb.state
            // Any state other than collapsed, for example expanded or half-expanded, leads to
            // collapsed; only collapsed leads to expanded.
            bb.setState(if (state == BottomSheetBehavior.STATE_COLLAPSED) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED)
        }

        val toolbarSearch = fragmentBinding.toolbarSearch

        // Each search entry opens the search screen in its own mode and logs a matching tracking
        // page.
        toolbarSearch.toolbarSearchCl.setOnClickListener {
            openSearch(SearchMode.DEFAULT)
            analytics.trackMetaData(TrackingPages.searchFreeText)
        }
        toolbarSearch.toolbarSearchVoiceIb.setOnClickListener {
            openSearch(SearchMode.VOICE)
            analytics.trackMetaData(TrackingPages.searchVoice)
        }
        toolbarSearch.toolbarSearchScannerIb.setOnClickListener {
            openSearch(SearchMode.SCAN)
            analytics.trackMetaData(TrackingPages.searchBarcode)
        }

        // With the logo hidden, the hint text gets an explicit 8dp start margin so it does not sit
        // flush against the toolbar edge.
        toolbarSearch.toolbarSearchLogoIv.visibility = View.GONE
        toolbarSearch.toolbarSearchHintTv.apply {
            this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.marginStart = this@ShoppingListFragment.resources.getDimensionPixelOffset(R.dimen.margin_8dp)
            }
        }

        return fragmentBinding.bottomSheetRecycler.apply {
            adapter = teaserAdapter
            addItemDecoration(ShoppingListItemDecoration(resources))
            // Turning off change animations makes updated teaser rows rebind in place instead of
            // cross-fading.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
        }
    }

    /**
     * onResume calls this on each return, before reloading offers; the arrow stays hidden until
     * showOffers makes it visible again.
     */
    private fun hideBottomSheet() {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        teaserAdapter.setItems(null)
        binding.expandArrow.root.visibility = View.GONE
    }

    /**
     * The FAB and the underlined edit text share one listener. A logged-out user reaches
     * setLoading(true), which shares the list through the presenter; a logged-in user reaches
     * setLoading(false), which opens the share activity.
     */
    private fun setupParticipantsList(): RecyclerView {
        val fragmentBinding = binding
        fragmentBinding.appBar.setLiftable(true)
        fragmentBinding.defaultContent.apply {
            val fabListener = View.OnClickListener {
                setLoading(!userSettings.isLoggedIn())
                analytics.trackMetaData(TrackingPages.editShoppingList)
            }
            fab.setOnClickListener(fabListener)
            editTv.setOnClickListener(fabListener)
            editTv.paintFlags = editTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            return recyclerView.apply {
                addItemDecoration(ListItemDecoration(resources))
                itemAnimator = DefaultItemAnimator().apply {
                    supportsChangeAnimations = false
                }
                bindAdapter(participantsAdapter, viewLifecycleOwner)
            }
        }
    }

    /**
     * Shown from onStart once the migration flag is found set; the flag is cleared first, so this
     * appears a single time.
     */
    private fun showResetDialog() {
        InfoDialogFragment.createWithCancelable(
            InfoDialogData(
                descriptionResId = R.string.zwws_dialog_shopping_list_reset_message,
                titleResId = R.string.zwws_dialog_shopping_list_reset_title,
                dismissButtonResId = R.string.zwws_dialog_shopping_list_reset_dismiss
            ),
            false
        ).show(childFragmentManager, null)
    }

    /**
     * Dismissing the undo snackbar first commits any pending removal before the search screen
     * takes over.
     */
    private fun openSearch(mode: SearchMode) {
        dismissSnackbar()
        SearchActivity.launch(
            requireContext(),
            mode,
            pageTracking = PageCatalog.shoppingListSearch,
            addTracking = TrackingPages.addProductOverview,
            removeTracking = TrackingPages.removeProductOverview
        )
    }

    /**
     * Builds the SCO header: the default app bar content is hidden, the SCO content is shown, and
     * its close icon, with an enlarged touch target, forwards to the activity's back handling.
     */
    private fun setupCartLinks(): ImageView {
        val fragmentBinding = binding
        fragmentBinding.appBar.setLiftable(true)
        fragmentBinding.defaultContent.root.visibility = View.GONE
        fragmentBinding.scoContent.run {
            root.visibility = View.VISIBLE
            return closeIv.apply {
                setTouchTargetSize(this.resources.getDimensionPixelSize(R.dimen.shopping_cart_links_touch_target_size))
                setOnClickListener { activity?.onBackPressed() }
            }
        }
    }

    /**
     * The title depends on the participant count: with 0 or 1 participants it uses the plain
     * title, with 2 or more the shared one. It is written into the SCO or the default header
     * according to the mode.
     */
    private fun updateToolbarTitle() {
        val fragmentBinding = binding
        fragmentBinding.also {
            val titleResId = if (participantsAdapter.items.size < 2) {
                R.string.shopping_list_toolbar_title
            } else {
                R.string.shopping_list_toolbar_title_shared
            }
            val title = getString(titleResId)
            if (isShownInSco()) {
                it.scoContent.titleTv.text = BrandText.normalizeBrandName(title)
            } else {
                it.defaultContent.titleTv.text = BrandText.normalizeBrandName(title)
            }
        }
    }

    /**
     * Logged in: profile icon with elevation, and both the add FAB and the edit text visible.
     * Logged out: share icon, zero elevation, and both of those gone. onStart calls this so that a
     * login made elsewhere shows on return.
     */
    private fun updateAppBarButtons() {
        val appBarDefault = binding.defaultContent
        val isLoggedIn = userSettings.isLoggedIn()
        appBarDefault.fab.apply {
            setImageResource(if (isLoggedIn) R.drawable.ic_profile else R.drawable.ic_share)
            compatElevation = if (isLoggedIn) resources.getDimension(R.dimen.default_fab_elevation) else 0f
        }
        appBarDefault.addFab.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        appBarDefault.editTv.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
    }

    /**
     * Injection happens here, before any view callback, because the lazy adapters and the
     * lifecycle methods read the injected settings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BelreniaApplication.appComponent.inject(this)
        callback.track(PageCatalog.shoppingList)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shopping_list, container, false)
    }

    /**
     * Clears the adapter's removed-item marks before the view goes away, so a rebuilt view does
     * not keep stale rows hidden.
     */
    override fun onDestroyView() {
        productAdapter.clearRemovedItems()
        super.onDestroyView()
    }

    /**
     * Reloads the items on each resume, passing true as the second argument only outside SCO.
     * Outside SCO the bottom sheet is reset before new offers are requested, so old teasers never
     * stay on screen.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadItems(requireActivity().filesDir, !isShownInSco())
        presenter.observeParticipants()
        if (isShownInSco().not()) {
            hideBottomSheet()
            presenter.loadOffers()
        }
    }

    /**
     * Marks the tutorial as shown and reports the shopping list tutorial type each time the screen
     * starts, then registers for push updates. The SCO check skips app-bar updates and the
     * migration dialog, because the default header is hidden there.
     */
    override fun onStart() {
        super.onStart()
        tutorialSettings.markShown()
        tutorialManager.onTypeChanged(Tutorial.Type.SHOPPING_LIST)
        pushManager.register()
        if (isShownInSco().not()) {
            updateAppBarButtons()
            if (dbMigrationSettings.isEnabled()) {
                dbMigrationSettings.setEnabled(false)
                showResetDialog()
            }
        }
    }

    /**
     * Creates the push manager on the coordinator before anything else, since onStart registers
     * it. It then builds the header for the current mode and applies the card and feature settings
     * to the product adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentBinding = binding
        pushManager = ShoppingListSnackbar(requireContext(), fragmentBinding.coordinator)
        if (isShownInSco()) {
            setupCartLinks()
        } else {
            ViewUtils.applyTransparentStatusBar(requireActivity())
            setupBottomSheet()
            setupParticipantsList()
        }
        updateButtons(userSettings.hasSmaragdCi(), userSettings.hasSmaragdFeatureSet(), userSettings.hasUserShopBelreniaCard)
        fragmentBinding.shoppingListRecycler.apply {
            // Bottom padding is 0 in SCO mode; otherwise the configured padding applies, in the
            // layout that has the bottom sheet.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                if (isShownInSco()) 0 else resources.getDimensionPixelOffset(R.dimen.shopping_list_padding_bottom)
            )
            addItemDecoration(ShoppingListItemDecoration2(context, shoppingListManager))
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            bindAdapter(productAdapter, viewLifecycleOwner)
            // Swipes on product rows go through this callback to onDeleteRequested.
            val stdC = SwipeToDeleteCallback(context, this@ShoppingListFragment, 0, 4)
            ItemTouchHelper(stdC).attachToRecyclerView(this)

            // The app bar is lifted whenever the first visible position is not 0. An empty list
            // returns NO_POSITION (-1), which also counts as lifted.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    if (layoutManager != null) {
                        fragmentBinding.appBar.setLifted(layoutManager.findFirstVisibleItemPosition() != 0)
                    }
                }
            })
        }
    }

    /**
     * The snackbar is dismissed before push updates stop, so a pending removal is still committed
     * when the screen stops.
     */
    override fun onStop() {
        dismissSnackbar()
        pushManager.unregister()
        super.onStop()
    }

    /**
     * Only a snackbar that is still showing is dismissed; one that has already closed has already
     * run its callback.
     */
    private fun dismissSnackbar() {
        undoSnackbar?.also {
            if (it.isShown()) {
                it.dismiss()
            }
        }
    }

    /**
     * takeProductAt can return null, for example for a non-product row, and then nothing is
     * removed or tracked.
     */
    override fun onDeleteRequested(index: Int) {
        productAdapter.takeProductAt(index)?.also {
            removeProductWithUndo(it)
            analytics.trackMetaData(TrackingPages.swipeDeletePage(it))
        }
    }

    /**
     * Tutorial eligibility is read before the adapter gets the new data. When the tutorial is
     * eligible and any item is a Collectable, the product-count tutorial is shown; otherwise the
     * in-app review check runs on the same list.
     */
    override fun showProductsWithDates(shoppingListTeasables: List<Obnetia>, checkedDatesForProducts: Map<Long, Date>) {
        val isEligibleToShowTutorial = tutorialManager.isEligible(Tutorial.Type.PRODUCT_COUNT)
        productAdapter.setProducts(shoppingListTeasables, checkedDatesForProducts, userSettings.hasJoinedTorteNia(), userSettings.hasSmaragdFeatureSet(), isShownInSco())
        when {
            isEligibleToShowTutorial && shoppingListTeasables.any { it is Collectable } -> tutorialManager.show(
                requireFragmentManager(),
                Tutorial.Type.PRODUCT_COUNT
            )
            else -> inAppReview.maybeShowReview(requireActivity(), shoppingListTeasables)
        }
    }

    /**
     * Only ShoppingListProduct collectables change the product adapter, with one adapter operation
     * per change type. The teaser list is updated for every change, so offer rows reflect
     * additions and removals too.
     */
    override fun showChange(shoppingListChange: ShoppingListChange, productCount: Int, webProductCount: Int) {
        val changedProduct = shoppingListChange.collectable as? ShoppingListProduct
        if (changedProduct != null) {
            when (shoppingListChange.shoppingListChangeType) {
                ShoppingListChange.ShoppingListChangeType.ADD_PRODUCT -> productAdapter.addProduct(
                    changedProduct,
                    userSettings.hasJoinedTorteNia(),
                    userSettings.hasSmaragdFeatureSet(),
                    isShownInSco()
                )
                ShoppingListChange.ShoppingListChangeType.DELETE_PRODUCT -> productAdapter.removeProduct(changedProduct)
                ShoppingListChange.ShoppingListChangeType.CHECK_PRODUCT -> productAdapter.hideProduct(changedProduct)
                ShoppingListChange.ShoppingListChangeType.UNCHECK_PRODUCT -> productAdapter.restoreHiddenProduct(changedProduct)
                ShoppingListChange.ShoppingListChangeType.UPDATE_PRODUCT -> productAdapter.updateProduct(changedProduct)
            }
        }

        (teaserAdapter.items as List<Obnetia>).updateForShoppingListChange(shoppingListChange, shoppingListManager) { items ->
            teaserAdapter.setItems(items)
        }

        // Hides the notification for the removal this fragment just committed. Example: committing
        // product 42 sets removedProductId to 42, so the change for 42 shows nothing and the value
        // stays 42. The next change for product 7 resets it to -1 and shows its notification.
        if (changedProduct == null || changedProduct.id != removedProductId) {
            removedProductId = -1
            ShoppingListChangeSnackbar.showChangeNotification(binding.coordinator, shoppingListChange)
        }

        // After each addition the review prompt is checked against the adapter's current product
        // list.
        if (shoppingListChange.shoppingListChangeType == ShoppingListChange.ShoppingListChangeType.ADD_PRODUCT) {
            inAppReview.maybeShowReview(requireActivity(), productAdapter.products)
        }
    }

    /**
     * Toggle taps go to the presenter with their tracking data; the adapter is updated when the
     * resulting change comes back through showChange.
     */
    override fun onToggleShoppingListItemClicked(
        product: ShoppingListProduct,
        objectTrackingMetaData: TrackingMetaData?,
        addToCartTrackingMetaData: TrackingMetaData?
    ) {
        presenter.sendProductChange(product, objectTrackingMetaData, addToCartTrackingMetaData)
    }

    /**
     * Participants are shown only outside SCO, but the title is recomputed either way.
     */
    override fun showCategories(participantItems: List<Obnetia>) {
        if (isShownInSco().not()) {
            participantsAdapter.items = participantItems
        }
        updateToolbarTitle()
    }

    override fun showProducts(gigaCategories: List<GigaCategory>) {
        productAdapter.setCategories(gigaCategories)
    }

    /**
     * Makes the arrow visible again after hideBottomSheet hid it on resume.
     */
    override fun showOffers(teasables: List<Obnetia>) {
        binding.expandArrow.root.visibility = View.VISIBLE
        teaserAdapter.setItems(teasables)
    }

    /**
     * Reduces the promotions to their article ids, for example two promotions give two ids; a null
     * map gives an empty list, which clears all offer marks.
     */
    override fun showPromotions(promotions: Map<String, Promotion>?) {
        productAdapter.updateOffers(promotions?.values?.map { it.articleId }?.toList() ?: emptyList<Long>())
    }

    override fun showCardBarcode(cardBarcode: CardBarcode) {
        productAdapter.showBarcode(cardBarcode)
    }

    /**
     * The dialog text depends on the card type: a DeutschlandCard gets its own description, any
     * other card the default one.
     */
    override fun hideBarcode() {
        InfoDialogFragment.createWithCancelable(
            InfoDialogData(
                descriptionResId = if (userSettings.cardNumber() is CardNumber.DeutschlandCard) R.string.qrcode_info_dc else R.string.qrcode_info_belrenia,
                titleResId = R.string.group_title_info_dialog_title_default,
                dismissButtonResId = R.string.group_title_info_dialog_button_text_default
            )
        ).show(childFragmentManager, null)
        analytics.trackMetaData(TrackingPages.qrCodeInfo)
    }

    /**
     * Opens the configured info URL in the in-app web activity.
     */
    override fun showEmptyState() {
        startActivity(WebActivity.newIntent(requireContext(), configSettings.webPeldaRelInfoUrl))
    }

    /**
     * Opens the activity only when the adapter holds quantities; with an empty map nothing
     * happens.
     */
    override fun hideEmptyState() {
        with(productAdapter.productQuantities) {
            if (isNotEmpty()) {
                startActivity(PeldaRelActivity.newIntent(requireContext(), this))
            }
        }
    }

    override fun showContent() {
        productAdapter.removeBarcode()
    }

    override fun showError() {
        productAdapter.toggleExpanded()
    }

    override fun showInfoDialog(infoDialogData: InfoDialogData, tracking: TrackingMetaData?) {
        InfoDialogFragment.createWithCancelable(infoDialogData).show(childFragmentManager, null)
        tracking?.also {
            analytics.trackMetaData(it)
        }
    }

    override fun showLoginHint() {
        productAdapter.showLoginTeaser()
    }

    /**
     * Passes the SCO flag along with the three settings, so the adapter can adjust its rows to the
     * mode.
     */
    override fun updateButtons(showCheckboxes: Boolean, showColumn2: Boolean, showActions: Boolean) {
        productAdapter.applyCiChange(showCheckboxes, showColumn2, showActions, isShownInSco())
    }

    /**
     * Sets the add FAB's icon and tints it with the color resolved from the given resource.
     */
    override fun updateCounts(iconRes: Int, tintRes: Int) {
        binding.defaultContent.addFab.run {
            setImageResource(iconRes)
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, tintRes)))
        }
    }

    /**
     * The barcode argument is not read; the method always navigates to the card screen and logs
     * the info page.
     */
    override fun showBarcode(barcode: BarcodeInfo?) {
        NavigationHelper.navigateTo(activity, Navigation(Navigation.NavigationType.CARD))
        analytics.trackMetaData(TrackingPages.infoCustomerCard)
    }

    override fun showEmptyView() {
        productAdapter.hideLoginTeaser()
    }

    override fun showLoginTeaser(loginTeaser: LoginTeaser) {
        productAdapter.setLoginTeaser(loginTeaser)
    }

    /**
     * Uses request code 1, the same code the count dialog uses. A successful result without an
     * action extra falls into the else branch of onActivityResult and does nothing there.
     */
    override fun onLoginClicked() {
        (NavigationHelper.createIntent(activity, OnBoardingActivity.createNavigation(OnBoardingStep.WELCOME))
            ?: return).apply {
            startActivityForResult(this, 1)
        }
    }

    /**
     * The row is marked removed at once, but the presenter is told only when the snackbar closes
     * without its undo action. A timeout, a swipe-away, dismissSnackbar or a newer snackbar
     * replacing it all commit the removal. Undo puts the row back through restoreProduct.
     */
    fun removeProductWithUndo(product: ShoppingListProduct?) {
        ViewUtils.showSnackbarWithAction(
            binding.shoppingListRecycler,
            getString(R.string.removed_from_shopping_list, product?.displayName),
            0,
            ViewUtils.SnackbarType.ERROR_UNDO
        ) { product?.also { productAdapter.restoreProduct(it) } }.apply {
            addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    if (event != DISMISS_EVENT_ACTION) {
                        product?.also {
                            removedProductId = it.id
                            presenter.removeProduct(it)
                        }
                    }
                }
            })
            show()
            undoSnackbar = this
        }
        product?.also { productAdapter.markRemoved(it) }
    }

    /**
     * Adding from a row goes to the presenter along with the SCO flag; a null product is ignored.
     */
    override fun onShoppingListProductAdded(product: ShoppingListProduct?) {
        product?.also {
            presenter.updateProduct(it, isShownInSco())
        }
    }

    /**
     * Opens the count dialog with this fragment as target and request code 1, so its choice comes
     * back through onActivityResult.
     */
    override fun onShoppingListProductRemoved(product: ShoppingListProduct?) {
        tutorialManager.onTypeChanged(Tutorial.Type.PRODUCT_COUNT)

        product?.run {
            ShoppingListChangeFragment.newInstance(product).apply {
                setTargetFragment(this@ShoppingListFragment, 1)
                show(
                    this@ShoppingListFragment.requireFragmentManager(),
                    "de.calrorix.meinbudni_product_count_dialog"
                )
            }
            analytics.trackMetaData(TrackingPages.adjustCountPage(this))
        }
    }

    /**
     * Opens the product detail with the shopping list product page and a fixed source label, then
     * logs any tracking data.
     */
    override fun onProductClicked(product: Product, tracking: TrackingMetaData?) {
        NavigationHelper.navigateTo(
            activity,
            ProductDetailActivity.createNavigation(product, PageCatalog.shoppingListProductPage(product), "Einkaufsliste")
        )
        tracking?.also {
            analytics.trackMetaData(it)
        }
    }

    /**
     * DeutschlandCard users are sent to the external registration URL; all others go to onboarding
     * at the new-user step.
     */
    override fun onRegisterClicked() {
        if (userSettings.cardNumber() is CardNumber.DeutschlandCard) {
            NavigationHelper.navigateTo(requireActivity(), Navigation(url = configSettings.registerUrl, type = Navigation.NavigationType.EXTERNAL_WEB_LINK))
        } else {
            val args = bundleOf("de.calrorix.meinbudni.ONBOARDING_TYPE" to OnBoardingStep.REGISTER_NEW_USER)
            NavigationHelper.navigateTo(activity, Navigation(args, Navigation.NavigationType.ONBOARDING))
        }
    }

    /**
     * true shares the current products through the presenter; false opens the share activity.
     */
    override fun setLoading(share: Boolean) {
        if (share) {
            presenter.shareList(requireActivity(), productAdapter.products)
        } else {
            startActivity(
                Intent(activity, ShoppingListShareActivity::class.java)
            )
        }
    }

    /**
     * Handles only successful results for request code 1 that carry data. A missing count extra
     * defaults to 1. CHANGE_AMOUNT sets the new count through the presenter, DELETE runs the same
     * undo flow as a swipe, and a missing or unknown action does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1) {
            val product: ShoppingListProduct? = data.getParcelableExtra("product")
            val action = data.getSerializableExtra("action") as? ShoppingListChangeFragment.Action
            val count = data.getIntExtra("count", 1)

            when (action) {
                ShoppingListChangeFragment.Action.CHANGE_AMOUNT -> {
                    trackAmountChange(product, count)
                    product?.also {
                        analytics.trackMetaData(TrackingPages.applyCountPage(it, count))
                    }
                }
                ShoppingListChangeFragment.Action.DELETE -> {
                    removeProductWithUndo(product)
                    product?.also {
                        analytics.trackMetaData(TrackingPages.deleteProductPage(it))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Passes the new count to the presenter's addProduct; a null product changes nothing.
     */
    fun trackAmountChange(product: ShoppingListProduct?, newCount: Int) {
        product?.also {
            presenter.addProduct(it, newCount)
        }
    }

    /**
     * The presenter comes from the application component rather than field injection, so it does
     * not depend on the inject call in onCreate.
     */
    override fun createPresenter(): ShoppingListPresenter = BelreniaApplication.appComponent.shoppingListPresenter

    // Loads the list again, as on resume.
    override fun refreshList() {
        presenter.loadItems(requireActivity().filesDir, !isShownInSco())
    }
}
