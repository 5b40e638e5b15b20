/*
 * Shows the self-checkout shopping cart inside a bottom sheet and keeps it in step with the
 * scanner screen. Two view models drive it. The cart view model emits Empty, Content, EditMode,
 * Loading and Error states, which set what the header, list and empty state show. The
 * self-checkout view model, requested from the activity, carries the checkout bar, torch, scan
 * events and sheet position. Scan events for added products reload the cart, sheet moves resize
 * the empty-state image or pad the list, and reaching ExpandedState starts checkout.
 */
package de.calrorix.meinbudni.ui.selfcheckout.shoppingcart

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.activitytracking.ScreenTracker
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.Tracking
import app.shop.cart.ScoProductAdapter
import app.analytics.AnalyticsManager
import app.config.UserSettings
import app.binding.ShoppingCartSectionBinding
import decoration.MarginDividerItemDecoration
import ui.extensions.bindAdapter
import app.auth.AuthHeaderFactory
import ui.extensions.scoProductParams
import ui.extensions.launchWhenState
import ui.extensions.setTouchTargetSize
import app.deeplink.normalizeBrandName
import app.tracking.ScanGoScreens
import app.tracking.ScanGoStates
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.selfcheckout.BottomSheetState
import de.calrorix.meinbudni.ui.selfcheckout.CheckoutBarState
import de.calrorix.meinbudni.ui.selfcheckout.ScanState
import de.calrorix.meinbudni.ui.selfcheckout.TorchState
import de.calrorix.meinbudni.util.provideViewModel
import de.belrenia.sco.lib.BranchOfferData
import items.ShoppingCartItem
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * Implements the listener of the remove-confirmation sheet opened by onBasketItemsChanged; its two
 * callbacks are confirming and cancelling the removal.
 */
class ShoppingCartFragment : Fragment(R.layout.fragment_shopping_cart),
    ShoppingCartRemoveProductBottomSheetDialogFragment.OnRemoveScoProductClickListener {

    companion object {
        fun create() = ShoppingCartFragment()
    }

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * Both view models are created on first use; the self-checkout one goes through
     * requireActivity(), the cart one through the fragment's own provideViewModel.
     */
    private val cartViewModel by lazy(::createCartViewModel)
    private val selfCheckoutViewModel by lazy(::createSelfCheckoutViewModel)
    /**
     * Built once per fragment instance and cleared before each remove is tracked.
     */
    private val tracker: ScreenTracker = PageViewTrackerImpl(this)
    private val binding by viewBinding(ShoppingCartSectionBinding::bind)
    /**
     * Lazy so the adapter exists only once setupViews binds it to the view lifecycle.
     */
    private val itemsAdapter by lazy(::createItemsAdapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before onViewCreated, which reads userSettings through
        // shouldShowBelreniaCardIcon.
        BelreniaApplication.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeFlows()
        // Runs after observeFlows, so the collectors are already launched when the first load
        // starts; later reloads come from scan events.
        cartViewModel.loadCart()
    }

    /**
     * Runs when the user confirms removal: the tracker is cleared and fed the remove tracking
     * before the final remove screen is logged and the product is removed by id.
     */
    override fun onRemoveScoProduct(productId: Long, tracking: Tracking) {
        tracker.apply {
            clear()
            track(tracking, true)
        }

        analytics.trackMetaData(ScanGoScreens.makeRemoveFinalScreen(tracking))
        cartViewModel.removeProduct(productId)
    }

    override fun onCancelRemoveScoProduct(tracking: Tracking) {
        analytics.trackMetaData(ScanGoScreens.makeRemoveAbortScreen(tracking))
    }

    /**
     * Returns the RecyclerView only because with yields its last expression, the
     * recyclerView.apply block; onViewCreated ignores it.
     */
    private fun setupViews(): RecyclerView = with(binding) {
        val touchTargetSize = resources.getDimensionPixelSize(R.dimen.shopping_cart_links_touch_target_size)


        labelText.text = getString(R.string.shopping_cart_title).normalizeBrandName()
        // Needs a logged-in user, a valid auth header and a scanner state that is not
        // TorchState.On.
        cardIcon.isVisible = shouldShowBelreniaCardIcon()
        cardIcon.setTouchTargetSize(touchTargetSize)
        cardIcon.setOnClickListener(::showBelreniaCardInfo)
        editIcon.setTouchTargetSize(touchTargetSize)
        // The edit icon and the label both call toggleSheetState; the label is shown only in
        // EditMode, so it is the way back out.
        editIcon.setOnClickListener(::onEditIconClicked)
        labelText.setOnClickListener(::onSummaryClicked)
        recyclerView.apply {
            addItemDecoration(
                MarginDividerItemDecoration(
                    context,
                    R.dimen.shopping_cart_divider_margin_horizontal,
                    R.drawable.decoration_divider_shopping_cart
                )
            )
            bindAdapter(itemsAdapter, viewLifecycleOwner)
        }
    }

    /**
     * Launches three collectors on the view lifecycle; the returned Job is the one from the last
     * launch, the sheet collector.
     */
    private fun observeFlows(): Job = with(viewLifecycleOwner) {
        launchWhenState(Lifecycle.State.CREATED) {
            cartViewModel.state.collect { state ->
                when (state) {
                    // In the empty cart the edit icon stays visible but disabled, checkout stays
                    // enabled and the torch is switched off.
                    ShoppingCartState.Empty -> with(binding) {
                        countText.isVisible = false
                        editIcon.isVisible = true
                        editIcon.isEnabled = false
                        labelText.isVisible = false
                        recyclerView.isVisible = false
                        emptyStateGroup.isVisible = true

                        selfCheckoutViewModel.setCheckoutBarState(CheckoutBarState.Enabled)
                        selfCheckoutViewModel.setTorchOn(false)
                        // Sizes the image for the sheet's current position right away, because the
                        // sheet collector only resizes it when the sheet moves.
                        applyEmptyStateSize(selfCheckoutViewModel.getBottomSheetState().value)
                    }

                    is ShoppingCartState.Content -> with(binding) {
                        countText.isVisible = true
                        countText.text = state.productCount.toString()
                        editIcon.isVisible = true
                        editIcon.isEnabled = true
                        labelText.isVisible = false
                        recyclerView.isVisible = true
                        emptyStateGroup.isVisible = false

                        selfCheckoutViewModel.setCheckoutBarState(CheckoutBarState.Content(state.totalPrice))
                        itemsAdapter.items = state.content
                    }

                    is ShoppingCartState.EditMode -> with(binding) {
                        countText.isVisible = true
                        countText.text = state.productCount.toString()
                        editIcon.isVisible = false
                        labelText.isVisible = true
                        recyclerView.isVisible = true
                        emptyStateGroup.isVisible = false

                        selfCheckoutViewModel.setCheckoutBarState(CheckoutBarState.Disabled(state.totalPrice))
                        itemsAdapter.items = state.content
                    }
                    // Loading and errors leave the cart as it is shown.
                    ShoppingCartState.Loading, is ShoppingCartState.Error -> Unit
                }
            }
        }

        launchWhenState(Lifecycle.State.CREATED) {
            selfCheckoutViewModel.getScanEvents().collect { event ->
                if (event is ScanState.AddedProductScan || event is ScanState.AddedProductManualCodeEntry) {
                    cartViewModel.loadCart()
                }
            }
        }

        launchWhenState(Lifecycle.State.CREATED) {
            selfCheckoutViewModel.getBottomSheetState().collect { state ->
                when (state.state) {
                    // BottomSheetBehavior.STATE_EXPANDED
                    3 -> {
                        // The expanded sheet hides the card icon; collapsing re-evaluates it, and
                        // intermediate states leave it unchanged.
                        binding.cardIcon.isVisible = false
                    }
                    // BottomSheetBehavior.STATE_COLLAPSED
                    4 -> {
                        binding.cardIcon.isVisible = shouldShowBelreniaCardIcon()
                    }

                    else -> {}
                }
                // Only the Empty state gets the image resize; any other state, Loading included,
                // pads the list instead.
                if (cartViewModel.state.value == ShoppingCartState.Empty) {
                    applyEmptyStateSize(state)
                } else {
                    applyBottomPadding(state, binding.recyclerView)
                }

                // proceedToCheckout is called every time ExpandedState is emitted, not just the
                // first time.
                if (state == BottomSheetState.ExpandedState) {
                    cartViewModel.proceedToCheckout()
                }
            }
        }
    }

    private fun applyEmptyStateSize(state: BottomSheetState) = with(binding) {
        // Picks image size and top margin from the sheet state; for example, collapsed gives width
        // and height of the collapsed dimension with top margin 0. Any other state returns from
        // with and leaves the layout untouched.
        val (sizePx, marginTopPx) = when (state.state) {
            // BottomSheetBehavior.STATE_COLLAPSED
            4 -> resources.run {
                getDimensionPixelSize(R.dimen.shopping_cart_empty_state_image_collapsed_size) to 0
            }

            // BottomSheetBehavior.STATE_EXPANDED
            3 -> resources.run {
                getDimensionPixelSize(R.dimen.shopping_cart_empty_state_image_expanded_size) to
                        getDimensionPixelOffset(R.dimen.shopping_cart_empty_state_image_expanded_margin_top)
            }

            else -> return@with
        }

        emptyStateIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = sizePx
            height = sizePx
            updateMargins(top = marginTopPx)
        }
    }

    /**
     * The conditions short-circuit, so the auth header is only built for a logged-in user and the
     * scanner state is read last.
     */
    private fun shouldShowBelreniaCardIcon(): Boolean {
        return userSettings.isLoggedIn &&
                AuthHeaderFactory.create(userSettings.user).isValid &&
                selfCheckoutViewModel.getScannerState().value !is TorchState.On
    }

    private fun createSelfCheckoutViewModel() =
        requireActivity().provideViewModel {
            BelreniaApplication.appComponent.selfCheckoutViewModel()
        }

    private fun showBelreniaCardInfo(view: View) {
        InfoDialogFragment
            .createWithCancelable(
                InfoDialogData(
                    descriptionResId = R.string.shopping_cart_belrenia_card_info_description,
                    titleResId = R.string.shopping_cart_belrenia_card_info_title,
                )
            )
            .show(childFragmentManager, null)
    }

    private fun onEditIconClicked(view: View) {
        toggleSheetState()
    }

    private fun toggleSheetState() {
        selfCheckoutViewModel.toggleTorch()

        // Read after toggleTorch, so it reflects the new state: TorchState.On means edit mode is
        // entered and editCart is tracked, otherwise edit mode ends and purchaseDone is tracked.
        val isExpanding = selfCheckoutViewModel.getScannerState().value is TorchState.On

        cartViewModel.setEditMode(isExpanding)
        analytics.trackMetaData(
            if (isExpanding) ScanGoScreens.editCart
            else ScanGoScreens.purchaseDone
        )
    }

    private fun onSummaryClicked(view: View) {
        toggleSheetState()
    }

    private fun applyBottomPadding(state: BottomSheetState, vararg views: View) = with(binding) {
        when (state.state) {
            // BottomSheetBehavior.STATE_COLLAPSED
            4 -> {
                // Bottom padding grows with the root height. For example, a root of 800 px, a peek
                // height of 200 and a bar of 56 give 656, and a 16 px bottom margin makes the
                // padding 672. Left, top and right padding are reset to 0.
                val calculatedSheetHeight = root.height - resources.getDimensionPixelOffset(R.dimen.sco_bottom_sheet_peek_height) +
                        resources.getDimensionPixelSize(R.dimen.sco_checkout_bar_height)

                views.forEach { view ->
                    view.setPadding(
                        0,
                        0,
                        0,
                        ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + calculatedSheetHeight
                    )
                }
            }

            // BottomSheetBehavior.STATE_EXPANDED
            3 -> {
                // Expanded, the list only needs to clear the checkout bar, for example 56 px of
                // bottom padding.
                val checkoutBarHeight = resources.getDimensionPixelSize(R.dimen.sco_checkout_bar_height)

                views.forEach { view ->
                    view.setPadding(0, 0, 0, checkoutBarHeight)
                }
            }

            else -> {}
        }

    }

    private fun createCartViewModel() = provideViewModel {
        BelreniaApplication.appComponent.shoppingCartViewModel()
    }

    private fun createItemsAdapter() = ScoProductAdapter(
        // The delete tap hands over the cart row; its product is what gets removed.
        { onBasketItemsChanged((it as ShoppingCartItem).product) },
        ::scrollToTopIfNeeded,
    )

    private fun onBasketItemsChanged(info: BranchOfferData) {
        // The same product params feed both the remove tracking state and the remove screen event.
        val productInfo = info.scoProductParams()
        val trackingInfo = ScanGoStates.makeRemoveArticleState(productInfo)

        // The confirmation sheet gets the offer's validUntil and the tracking state; its answer
        // arrives in onRemoveScoProduct or onCancelRemoveScoProduct.
        ShoppingCartRemoveProductBottomSheetDialogFragment
            .newInstance(info.validUntil, trackingInfo)
            .show(childFragmentManager, null)

        analytics.trackMetaData(ScanGoScreens.makeRemoveArticleScreen(productInfo))
    }

    private fun scrollToTopIfNeeded(shouldScroll: Boolean) {
        if (shouldScroll) {
            // Does nothing while the RecyclerView has no layout manager.
            binding.recyclerView.layoutManager?.scrollToPosition(0)
        }
    }
}
