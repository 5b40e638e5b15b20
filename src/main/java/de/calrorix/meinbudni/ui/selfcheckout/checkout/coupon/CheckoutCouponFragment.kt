/*
 * Shows the coupon step of self-checkout, with a coupon card and a swipe button that finishes the
 * checkout. The activity-scoped checkout view model decides whether a logged-in user has an active
 * coupon. If so, the coupon view model is asked to render a barcode sized to the image view, and
 * its content state fills in the card. Completing the swipe hands control to the host activity and
 * records an analytics event. Back and Home are held back while the swipe button is being dragged.
 * The host activity must implement CheckoutHost, which onAttach enforces.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.binding.CheckoutCouponBinding
import app.deeplink.setActionBarTitle
import app.deeplink.normalizeBrandName
import app.tracking.ScanGoScreens
import app.tracking.ScanGoStates
import checkout.state.CheckoutHost
import checkout.state.CheckoutState
import checkout.state.CheckoutViewModel
import checkout.state.bindStepLabel
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.SwipeToActionButton
import de.calrorix.meinbudni.ui.common.viewBinding
import javax.inject.Inject
import ui.extensions.launchWhenState
import ui.extensions.setTextOrGone

class CheckoutCouponFragment : Fragment(R.layout.fragment_checkout_coupon) {

    private val binding: CheckoutCouponBinding by viewBinding(CheckoutCouponBinding::bind)
    /**
     * Assigned in onAttach, so it is only safe to use once the fragment is attached.
     */
    private lateinit var stepController: CheckoutHost

    /**
     * Filled by appComponent.inject in onCreate and first read in onCheckoutFinished, so injection
     * must happen before any swipe completes.
     */
    @Inject
    lateinit var analytics: AnalyticsManager

    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * Scoped to this fragment. The factory ignores modelClass and returns the component's coupon
     * view model. Because the property is lazy, it is created on first access in observeState.
     */
    private val couponViewModel: CouponBarcodeViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return BelreniaApplication
                    .appComponent
                    .couponBarcodeViewModel() as T
            }
        }).get(CouponBarcodeViewModel::class.java)
    }

    /**
     * Scoped to the activity, so every checkout step hosted by that activity shares one instance
     * and its state and step flows.
     */
    private val stepViewModel: CheckoutViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return BelreniaApplication
                        .appComponent
                        .checkoutViewModel() as T
                }
            }
        ).get(CheckoutViewModel::class.java)
    }

    /**
     * The fullscreen icon is INVISIBLE rather than GONE, so it keeps its layout space. reset()
     * puts the swipe button back to its start whenever the view is recreated.
     */
    private fun setupViews(): SwipeToActionButton {
        (activity as AppCompatActivity).setActionBarTitle(R.string.sco_checkout_coupon_title)
        binding.couponCv.teaserCouponFullscreenIv.visibility = View.INVISIBLE

        binding.couponInfo.headlineTv.text = getString(R.string.sco_checkout_coupon_headline)
            .normalizeBrandName()

        binding.couponInfo.descriptionTv.text = getString(R.string.sco_checkout_coupon_description)
        binding.couponInfo.actionBtn.visibility = View.GONE
        binding.couponInfo.swipeButton.visibility = View.VISIBLE
        binding.couponInfo.swipeButton.setOnCompletionListener { onCheckoutFinished() }
        binding.couponInfo.swipeButton.setText(getString(R.string.sco_checkout_finish_action))
        binding.couponInfo.swipeButton.reset()
        return binding.couponInfo.swipeButton
    }

    /**
     * The host is notified before the analytics event is tracked.
     */
    private fun onCheckoutFinished() {
        stepController.onBackClicked()
        analytics.trackMetaData(ScanGoScreens.checkOutFinish)
    }

    /**
     * While the user is dragging, back is swallowed and the callback stays enabled. Otherwise the
     * callback disables itself before re-dispatching, so the dispatcher skips it and does not loop
     * back here. It stays disabled afterwards.
     */
    private fun onBackPressedCallback(callback: OnBackPressedCallback) {
        if (binding.couponInfo.swipeButton.isDragging) {
            return
        }

        callback.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Three collectors are tied to the view lifecycle. Both state flows toggle the same card
     * visibility, so whichever emits last decides whether the card shows.
     */
    private fun observeState() {
        viewLifecycleOwner.launchWhenState(Lifecycle.State.CREATED) {
            couponViewModel.getState().collect { state ->
                if (state is CouponBarcodeState.Content) {
                    binding.couponCv.root.visibility = View.VISIBLE

                    binding.couponCv.teaserCouponTitleTv.apply {
                        text = getString(R.string.service_coupon_title).normalizeBrandName()
                    }
                    binding.couponCv.teaserCouponBarcodeTv.apply {
                        text = "${state.coupon.eanCode}"
                    }
                    binding.couponCv.teaserCouponBarcodeIv.apply {
                        setImageBitmap(state.barcode)
                    }
                    // When the coupon has no value, null is passed instead of a formatted amount.
                    binding.couponCv.teaserCouponAmountTv.setTextOrGone(state.coupon.value?.let {
                        getString(R.string.service_coupon_amount, it)
                    })

                } else {
                    binding.couponCv.root.visibility = View.GONE
                }
            }
        }

        viewLifecycleOwner.launchWhenState(Lifecycle.State.CREATED) {
            stepViewModel.state.collect { state ->
                if (state is CheckoutState.LoggedInActiveCoupon) {
                    binding.couponCv.root.visibility = View.VISIBLE

                    // Wait until barcode image view is properly layouted in order to
                    // correctly determine width and height
                    with(binding.couponCv.teaserCouponBarcodeIv) {
                        doOnPreDraw {
                            couponViewModel.loadBarcode(state.coupon, width, height)
                        }
                    }
                } else {
                    binding.couponCv.root.visibility = View.GONE
                }
            }
        }

        viewLifecycleOwner.launchWhenState(Lifecycle.State.CREATED) {
            stepViewModel.step.collect { step ->
                step.bindStepLabel(binding.couponInfo.currentStepTv)
            }
        }
    }

    /**
     * Fails fast with a ClassCastException when the context does not implement CheckoutHost.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            stepController = context as CheckoutHost
        } catch (e: ClassCastException) {
            throw ClassCastException(this.activity.toString() + " must implement ScoCheckoutStepController")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BelreniaApplication.appComponent.inject(this)
        setHasOptionsMenu(true)

        // Passing the fragment as owner ties the callback to the fragment's lifecycle, so it is
        // removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackPressedCallback(this)
        }

        screenTracker.track(ScanGoStates.checkOutCouponsState)
    }

    /**
     * During a drag, every item is consumed without action. Home finishes the whole activity
     * instead of stepping back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!binding.couponInfo.swipeButton.isDragging) {
            if (item.itemId == android.R.id.home) {
                activity?.finish()
            } else {
                return super.onOptionsItemSelected(item)
            }
        }

        return true
    }

    /**
     * Runs on every start, so brightness is set to maximum again after returning from the
     * background.
     */
    override fun onStart() {
        super.onStart()

        //Always show barcodes at maximum brightness
        activity?.window?.attributes?.screenBrightness = 1.0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views and the swipe listener are configured before the collectors start, so state
        // emissions find a prepared layout.
        setupViews()
        observeState()
    }

    companion object {
        fun create(): CheckoutCouponFragment {
            return CheckoutCouponFragment()
        }
    }
}
