/*
 * Shows a customer card screen: a RecyclerView of teaser items with a Compose voucher dialog
 * layered over it, both driven by one state flow from the view model. onViewCreated wires the list
 * and dialog, starts collecting state and asks the view model to load; each state switches between
 * progress, list and error views. Each Complete state stores the first card, bonus and voucher
 * items for page tracking. While resumed the window is forced to full brightness, and the previous
 * value is restored on pause. Login and register callbacks from dialogs route to onboarding or a
 * web page.
 */
package de.calrorix.meinbudni.ui.coupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import app.deeplink.ViewUtils
import app.binding.FragmentCouponCardBinding
import ui.extensions.launchWhenState
import app.analytics.AnalyticsManager
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.tracking.PageCatalog
import app.tracking.TrackingPages
import ui.decorations.DividerDecoration
import app.obnetia.model.Voucher
import unnamed.registerResultLauncher
import app.config.CardNumber
import app.config.ServiceUrls
import app.config.UserSettings
import theme.AppTheme
import app.startpage.controller.ShoppingListController
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.model.startpage.remote.Navigation.NavigationType
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.coupon.CouponViewModel3.CouponViewState
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.view.SpannableGridLayoutManager
import customercard.BonusCardData
import customercard.CouponCardItem
import v4.DialogCallbacks
import javax.inject.Inject

class CouponCardFragment : Fragment(R.layout.fragment_coupon_card),
    DialogCallbacks {
    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var configSettings: ServiceUrls

    @Inject
    lateinit var analytics: AnalyticsManager

    private val binding by viewBinding(FragmentCouponCardBinding::bind)
    /**
     * The factory ignores the requested class and always returns the app component's
     * couponListPresenter. ViewModelProvider keeps that instance in this fragment's store, so it
     * survives view recreation.
     */
    private val viewModel: CouponViewModel3 by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return BelreniaApplication.appComponent.couponListPresenter() as T
            }
        }).get(CouponViewModel3::class.java)
    }
    /**
     * Assigned in onCreate; onLoginClicked throws UninitializedPropertyAccessException if it runs
     * before that.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Window brightness captured in onResume and written back in onPause.
     */
    private var savedBrightness = 0f
    /**
     * These three hold the first item of each type from the last teaser list, or null when none is
     * present. They feed the page and analytics tracking calls.
     */
    private var cardItem: CouponCardItem? = null
    private var offerItem: BonusCardData? = null
    private var couponItem: Voucher? = null


    /**
     * Created on first use and kept for the fragment's lifetime, across view recreation. It
     * receives this fragment's handlers as callbacks.
     */
    private val adapter: ShoppingListController by lazy {
        ShoppingListController(
            this,
            ::onCouponsClicked,
            ::showInfoDialog,
            ::onCouponRemoved,
            ::scrollToTop
        )
    }

    private val cardController: ScreenTracker = PageViewTrackerImpl(this)

    private fun scrollToTop() {
        binding.couponRv.scrollToPosition(0)
    }

    //Comes from DialogCallbacks interface
    override fun onLoginClicked() {
        val navigation = OnBoardingActivity.createNavigation(OnBoardingStep.WELCOME)
        // When createIntent returns null, nothing is launched.
        NavigationHelper.createIntent(activity, navigation)?.let {
            resultLauncher.launch(it)
        }
    }

    //Comes from DialogCallbacks interface
    override fun onRegisterClicked() {
        // A DeutschlandCard consent opens the external registration URL; any other consent state
        // goes to the in-app onboarding register step.
        if (userSettings.consentState is CardNumber.DeutschlandCard) {
            // registration of deutschland card
            NavigationHelper.navigateTo(
                requireActivity(),
                Navigation(
                    url = configSettings.registerUrl,
                    type = NavigationType.EXTERNAL_WEB_LINK
                )
            )
        } else {
            // registration of belrenia card
            NavigationHelper.navigateTo(
                activity, Navigation(
                    bundleOf("de.calrorix.meinbudni.ONBOARDING_TYPE" to OnBoardingStep.REGISTER_NEW_USER),
                    NavigationType.ONBOARDING
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Fills the @Inject fields; it must run before any of them is read.
        BelreniaApplication.appComponent.inject(this)

        resultLauncher = registerResultLauncher(this)
    }

    override fun onDestroyView() {
        // The lazily built adapter outlives the view, so it is detached here and attached again in
        // onViewCreated.
        binding.couponRv.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        // restore changes to brightness

        setScreenBrightness(savedBrightness)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // set screenBrightness

        val state = viewModel.stateFlow.value
        // Re-tracks the page on every resume, but only when the state is Complete. Loading, error
        // and dialog states leave the stored items unchanged.
        if (state is CouponViewState.Complete) {
            assignCards(state.teasers)
        }

        // The current value must be read before it is overwritten with 1f. Otherwise onPause would
        // "restore" full brightness.
        savedBrightness = requireActivity().window.attributes.screenBrightness
        setScreenBrightness(1f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.applyTransparentStatusBar(requireActivity())

        binding.composeView.apply {
            setContent {
                AppTheme {
                    val state by viewModel.stateFlow.collectAsState()
                    // The delegated state cannot be smart-cast, so it is copied into a local value
                    // first.
                    val couponState = state
                    if (couponState is CouponViewState.Coupon) {
                        // Dismissing the dialog asks the view model to show the teasers again.
                        ShowVoucherDialog(couponState.voucher) {
                            viewModel.showTeasers()
                        }
                    }
                }
            }
        }

        binding.couponRv.apply {
            setHasFixedSize(true)
            layoutManager = SpannableGridLayoutManager(context, this, setOf(18923))
            itemAnimator = DefaultItemAnimator().also {
                // Disabled so that rebinding items does not cross-fade.
                it.supportsChangeAnimations = false
            }
            addItemDecoration(DividerDecoration(context))
            adapter = this@CouponCardFragment.adapter
        }


        binding.errorDetail.retryButton.setOnClickListener(::onRetryClicked)

        // Collection starts before the load, so the states emitted by loadCoupon reach the when
        // branches.
        observeViewModel()
        viewModel.loadCoupon()
    }

    private fun setScreenBrightness(screenBrightness: Float) {
        val window = (requireActivity()).window
        val layoutParams = window.attributes
        layoutParams.screenBrightness = screenBrightness
        window.attributes = layoutParams
    }

    /**
     * The progress bar and the list are shown alternately, and the error layout is always hidden.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.couponPb.isVisible = isLoading
        binding.couponRv.isVisible = isLoading.not()
        binding.errorDetail.layout.isVisible = false
    }

    /**
     * Clears the previous tracking before recording the new one. For example, [Voucher A,
     * CouponCardItem B, Voucher C] gives cardItem B, offerItem null and couponItem A.
     */
    private fun assignCards(teasers: List<Any>) {
        cardController.clear()

        cardItem = teasers.filterIsInstance<CouponCardItem>().firstOrNull()
        offerItem = teasers.filterIsInstance<BonusCardData>().firstOrNull()
        couponItem = teasers.filterIsInstance<Voucher>().firstOrNull()
        cardController.track(
            PageCatalog.customerCardPage(cardItem, offerItem, couponItem)
        )
    }

    private fun submitCouponItems(teasers: List<Any>) {
        // The whole list is replaced and fully rebound rather than diffed.
        adapter.setItems(teasers)
        adapter.notifyDataSetChanged()
    }

    private fun showErrorState() {
        binding.couponPb.isVisible = false
        binding.couponRv.isVisible = false
        binding.errorDetail.layout.isVisible = true
    }

    private fun observeViewModel() {
        viewLifecycleOwner.launchWhenState(Lifecycle.State.CREATED) {
            viewModel.stateFlow.collect { state ->
                when (state) {
                    is CouponViewState.Complete -> {
                        setLoading(false)
                        submitCouponItems(state.teasers)
                        assignCards(state.teasers)
                    }

                    is CouponViewState.Coupon -> {
                        setLoading(false)
                        submitCouponItems(emptyList())
                    }

                    is CouponViewState.Error -> {
                        showErrorState()
                    }

                    is CouponViewState.Loading -> {
                        setLoading(true)
                    }

                    is CouponViewState.Initial -> {
                    }
                }
            }
        }
    }

    /**
     * Reloads from scratch. The resulting Loading state hides the error view through setLoading.
     */
    private fun onRetryClicked(view: View) {
        viewModel.loadCoupon()
    }

    private fun onCouponsClicked() {
        NavigationHelper.navigateTo(
            requireActivity(),
            Navigation(bundleOf(), NavigationType.COUPONS)
        )
        analytics.trackMetaData(TrackingPages.activatedCouponsPage(cardItem, offerItem, couponItem))
    }

    /**
     * Without a card number, the text depends on position: 0 gives qrcode_no_coupon_info, 1 gives
     * qrcode_1_coupon_info, and any other value, such as 5, gives qrcode_many_card_info. With a
     * number, the text depends only on the card type.
     */
    private fun showInfoDialog(position: Int) {
        val data = InfoDialogData(
            descriptionResId = when {
                !userSettings.consentState.hasNumber() -> {
                    when (position) {
                        0 -> R.string.qrcode_no_coupon_info

                        1 -> R.string.qrcode_1_coupon_info
                        else -> R.string.qrcode_many_card_info
                    }
                }

                userSettings.consentState is CardNumber.DeutschlandCard -> {
                    R.string.qrcode_info_dc
                }

                else -> {
                    R.string.qrcode_info_belrenia
                }
            },
            titleResId = R.string.group_title_info_dialog_title_default,
            dismissButtonResId = R.string.group_title_info_dialog_button_text_default,
        )
        // It is shown on the child fragment manager, so the dialog belongs to this fragment.
        InfoDialogFragment.createWithCancelable(
            data,
        ).show(childFragmentManager, null)
    }


    /**
     * Switches the state to Coupon, which makes the Compose layer show the voucher dialog.
     * Tracking uses the items stored by the last assignCards call.
     */
    private fun onCouponRemoved(voucher: Voucher) {
        viewModel.showCoupon()
        analytics.trackMetaData(TrackingPages.redeemCouponPage(cardItem, offerItem, couponItem))
    }

    companion object {
        /**
         * Takes no arguments; the fragment loads its data itself in onViewCreated.
         */
        fun newInstance(): CouponCardFragment {
            return CouponCardFragment()
        }
    }
}
