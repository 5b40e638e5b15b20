/*
 * Shows the checkout QR code together with confirmation texts, a reminder checklist, a step label
 * and one bottom action that advances the checkout. The hosting activity must implement
 * CheckoutHost, and both bottom buttons report to it through onNextClicked. QrCodeViewModel is
 * scoped to this fragment and produces the QR bitmap once the image view's width is known.
 * CheckoutViewModel is scoped to the activity and supplies the login/coupon state and the current
 * step. onViewCreated first hides both buttons, then starts three collectors, then requests the
 * render, so nothing shows at the bottom until a CheckoutState arrives.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.ArrayRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import com.google.zxing.BarcodeFormat
import app.binding.CheckoutInfoBinding2
import app.deeplink.BrandText.fallbackBackgroundRes
import app.deeplink.normalizeBrandName
import app.deeplink.setActionBarTitle
import app.tracking.ScanGoScreens
import app.tracking.ScanGoStates
import checkout.state.CheckoutHost
import checkout.state.CheckoutState
import checkout.state.CheckoutStep
import checkout.state.CheckoutViewModel
import checkout.state.bindStepLabel
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.SwipeToActionButton
import de.calrorix.meinbudni.ui.common.viewBinding
import kotlinx.coroutines.flow.FlowCollector
import layout.SpacingConfig
import app.qr2.QrSettings
import javax.inject.Inject
import ui.extensions.launchWhenState

/**
 * Shows the final QR code and the payment-confirmation step.
 *
 * The screen has three responsibilities:
 * 1. render the QR code for checkout
 * 2. explain what the next confirmation step means
 * 3. finish the checkout flow through the swipe button
 */
internal class CheckoutQrCodeFragment : Fragment(R.layout.fragment_checkout_qr_code) {

    /**
     * Callback implemented by the hosting activity.
     */
    private lateinit var stepController: CheckoutHost

    /**
     * Filled by appComponent.inject in onCreate, so it is not set before onCreate has run; the
     * click listeners that use it only fire after the view exists.
     */
    @Inject
    lateinit var analytics: AnalyticsManager
    
    /**
     * Built during construction with the fragment itself; onCreate uses it to record the
     * checkout-code state.
     */
    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and the view's
     * destruction, which is where every use in this class sits.
     */
    private val binding by viewBinding(CheckoutInfoBinding2::bind)

    /**
     * Scoped to this fragment, so each new instance of the fragment gets its own model. It is
     * created on first access, from launchCollectors or setupQrCodeLayout, by the factory below.
     */
    private val checkoutViewModel: QrCodeViewModel by lazy {
        ViewModelProvider(this, CheckoutViewModelFactory())[QrCodeViewModel::class.java]
    }

    /**
     * Scoped to the activity, so every fragment that asks the same activity for it shares one
     * instance. First access is in onCreate, which creates it if no earlier fragment did.
     */
    private val sharedViewModel: CheckoutViewModel by lazy {
        ViewModelProvider(requireActivity(), SharedViewModelFactory())[CheckoutViewModel::class.java]
    }
    
    /**
     * Reads the fragment-specific [QrCodeViewModel] from the component graph.
     */
    private class CheckoutViewModelFactory : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, and the component's QrCodeViewModel is always returned. The cast
         * is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BelreniaApplication.appComponent.qrCodeViewModel() as T
    }

    /**
     * Reads the shared [CheckoutViewModel] that carries checkout-wide state.
     */
    private class SharedViewModelFactory : ViewModelProvider.Factory {
        /**
         * Always returns the component's CheckoutViewModel, whatever class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BelreniaApplication.appComponent.checkoutViewModel() as T
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Attaching to a host that does not implement CheckoutHost fails at once with a
            // ClassCastException that names the activity, instead of failing later on the first
            // click.
            stepController = context as CheckoutHost
        } catch (ex: ClassCastException) {
            throw ClassCastException("${activity} must implement ScoCheckoutStepController")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before anything reads analytics.
        BelreniaApplication.appComponent.inject(this)
        setHasOptionsMenu(true)
        // Block system back while the swipe action is in progress.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onBackPressed(this)
        }

        // Runs on each onCreate of this fragment, which includes recreation of the fragment
        // instance.
        sharedViewModel.trackPurchase()
        
        screenTracker.track(ScanGoStates.checkOutCodeState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Order matters: setupViews hides both buttons before any collector can choose which one
        // to show, and the render request comes last.
        setupViews()
        launchCollectors()
        setupQrCodeLayout()
    }

    override fun onStart() {
        super.onStart()
        // Boost brightness so the QR code remains easy to scan.
        activity?.window?.attributes?.screenBrightness = 1.0f
    }

    /**
     * Configures the static checkout texts, actions, and swipe button.
     */
    private fun setupViews(): SwipeToActionButton {

        // Checkout title and text blocks.
        binding.run {
            (activity as AppCompatActivity).setActionBarTitle(R.string.sco_checkout_qr_code_title)
            // Both headlines pass through normalizeBrandName before display.
            headlineTv.text = getString(R.string.sco_checkout_qr_code_headline).normalizeBrandName()
            headlineConfirmationTv.text =
                getString(R.string.sco_checkout_qr_code_payment_confirmation_headline).normalizeBrandName()
        }

        // Action buttons.
        binding.apply {
            // Both buttons start hidden; updateActionButtons later shows exactly one of them.
            actionButton.isVisible = false
            actionButton.setOnClickListener {
                // Both buttons advance the same way through the host; they differ only in which
                // analytics screen they track.
                stepController.onNextClicked()

                analytics.trackMetaData(ScanGoScreens.checkOutScanCode)
            }
            swipeButton.isVisible = false
            swipeButton.setOnCompletionListener {
                stepController.onNextClicked()

                analytics.trackMetaData(ScanGoScreens.checkOutFinish)
            }
            // reset is called after setting the text, so the swipe starts from its initial
            // position on each view creation.
            swipeButton.setText(getString(R.string.sco_checkout_finish_action))
            swipeButton.reset()
        }
        return binding.swipeButton
    }

    /**
     * Starts all collectors required by the screen.
     *
     * Each collector owns one state source that influences the visible
     * checkout confirmation state.
     */
    private fun launchCollectors() = binding.run {
        // Each collector runs in its own coroutine because collecting a flow that never completes
        // suspends forever, so a second collect in the same block would never start.
        viewLifecycleOwner.launchWhenState(Lifecycle.State.CREATED) {
            checkoutViewModel.getState().collect(QrCodeStateCollector(binding))
        }
        viewLifecycleOwner.launchWhenState(Lifecycle.State.CREATED) {
            sharedViewModel.state.collect(StepStateCollector())
        }
        viewLifecycleOwner.launchWhenState(Lifecycle.State.CREATED) {
            sharedViewModel.step.collect(InfoStateCollector(binding))
        }
    }

    /**
     * Renders or clears the QR code depending on the latest state.
     */
    private inner class QrCodeStateCollector(
        private val binding: CheckoutInfoBinding2,
    ) : FlowCollector<QrCodeState> {
        override suspend fun emit(value: QrCodeState) {
            when (value) {
                is QrCodeState.Content -> {
                    // Content shows the bitmap, and Error passes the throwable to the shared model
                    // for display. Any other state shows the fallback background in place of a
                    // code.
                    binding.qrCodeIv.setImageBitmap(value.qrCode)
                }
                is QrCodeState.Error -> {
                    sharedViewModel.showError(value.throwable)
                }
                else -> {
                    binding.qrCodeIv.setImageResource(fallbackBackgroundRes())
                }
            }
        }
    }

    /**
     * Reacts to authentication or coupon state changes that affect the confirmation wording
     * and which action should be shown at the bottom of the screen.
     */
    private inner class StepStateCollector : FlowCollector<CheckoutState> {
        /**
         * Each handled state sets the description texts, appends its own reminder list and picks
         * the bottom button. Error only rewrites the texts and leaves the rows and buttons as they
         * were.
         */
        override suspend fun emit(value: CheckoutState) {
            when (value) {
                is CheckoutState.LoggedOut -> {
                    showLoggedOutText()
                    addChecklistItems(R.array.sco_checkout_qr_code_payment_confirmation_reminders_logged_out)
                    // true means the swipe button is visible and the plain action button hidden.
                    updateActionButtons(true)
                }
                is CheckoutState.LoggedInActiveCoupon -> {
                    updateConfirmationText(true)
                    addChecklistItems(R.array.sco_checkout_qr_code_payment_confirmation_reminders_with_coupon)
                    // With an active coupon the plain action button is shown, whose click tracks
                    // checkOutScanCode instead of checkOutFinish.
                    updateActionButtons(false)
                }
                is CheckoutState.NoCoupon -> {
                    updateConfirmationText()
                    // Rows are appended to infoLayout and nothing here removes earlier rows, so
                    // each handled emission adds another full set.
                    addChecklistItems(R.array.sco_checkout_qr_code_payment_confirmation_reminders_logged_in)
                    updateActionButtons(true)
                }
                is CheckoutState.Error -> {
                    updateConfirmationText()
                }
                else -> {
                    // Ignore other user states.
                }
            }
        }
    }

    /**
     * Updates the lightweight checkout step indicator for the QR screen.
     */
    private class InfoStateCollector(
        private val binding: CheckoutInfoBinding2,
    ) : FlowCollector<CheckoutStep> {
        override suspend fun emit(value: CheckoutStep) {
            // Update the step label on this screen.
            value.bindStepLabel(binding.currentStepTv)
        }
    }

    /**
     * Exactly one of the two buttons is visible after each call: true shows the swipe button,
     * false shows the action button.
     */
    private fun updateActionButtons(coupleSwipeButtonsVisible: Boolean) = binding.run {
        actionButton.isVisible = !coupleSwipeButtonsVisible
        swipeButton.isVisible = coupleSwipeButtonsVisible
    }

    /**
     * descriptionTv always gets the logged-in description. Only the confirmation line depends on
     * the flag: LoggedInActiveCoupon calls it with true, which gives the with-coupon text, while
     * NoCoupon and Error use the default false, which gives the no-coupon text.
     */
    private fun updateConfirmationText(showLement: Boolean = false) {
        binding.descriptionTv.text = getString(R.string.sco_checkout_qr_code_description_logged_in)
        binding.descriptionConfirmationTv.text = getString(
            if (showLement) {
                R.string.sco_checkout_qr_code_confirmation_with_coupon
            } else {
                R.string.sco_checkout_qr_code_confirmation_no_coupon
            }
        )
    }

    /**
     * The logged-out case reuses the no-coupon confirmation text and changes only the description.
     */
    private fun showLoggedOutText() {
        binding.descriptionTv.text = getString(R.string.sco_checkout_qr_code_description_logged_out)
        binding.descriptionConfirmationTv.text = getString(R.string.sco_checkout_qr_code_confirmation_no_coupon)
    }

    /**
     * Converts the translated checklist string array into view rows on runtime.
     *
     * Only the first row uses the larger top inset. Following rows use
     * a smaller spacing.
     */
    private fun addChecklistItems(@ArrayRes stringArrayRes: Int) = binding.run {
        // For an array of three strings the rows get top padding margin_16dp, margin_4dp and
        // margin_4dp in pixels, so only the first row is set apart from the content above it.
        val defaultSpacing = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
        val smallerSpacing = resources.getDimensionPixelOffset(R.dimen.margin_4dp)

        val inflater = LayoutInflater.from(requireContext())
        resources.getStringArray(stringArrayRes).forEachIndexed { index, text ->
            (inflater.inflate(R.layout.item_checklist, binding.infoLayout, false) as TextView).apply {
                this.text = text
                // Only the top padding changes; start, end and bottom keep the values from the
                // inflated layout.
                setPadding(
                    paddingStart,
                    if (index > 0) {
                        smallerSpacing
                    } else {
                        defaultSpacing
                    },
                    paddingEnd,
                    paddingBottom,
                )
                binding.infoLayout.addView(this)
            }
        }
    }

    /**
     * Generates the checkout QR code once its size is known.
     */
    private fun setupQrCodeLayout() = binding.run {
        // If the view is already laid out with no layout pending, its width is final and the
        // render is requested at once. Otherwise the request waits for the first layout pass,
        // because width is 0 before layout.
        if (qrCodeIv.isLaidOut && !qrCodeIv.isLayoutRequested) {
            // Initial width is known.
            checkoutViewModel.renderQrCode(
                QrSettings().apply {
                    text = ""
                    // The bitmap size follows the image view's current width in pixels.
                    size = qrCodeIv.width
                    margin = 0
                    format = BarcodeFormat.QR_CODE
                    adjustSize = true
                    patternScale = 0.8f
                    // The first two colors are the same stage color; the third uses the app color.
                    style = SpacingConfig(
                            paintedColor = ContextCompat.getColor(requireContext(), R.color.sco_checkout_stage),
                            markedEdgeInkColor = ContextCompat.getColor(requireContext(), R.color.sco_checkout_stage),
                            allEdgesInkColor = ContextCompat.getColor(requireContext(), R.color.belrenia),
                    )
                },
            )
        } else {
            // The listener is attached to qrCodeIv, so view.width below is the image view's width
            // after its first layout.
            qrCodeIv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first means a later layout change cannot trigger another
                    // render request.
                    view.removeOnLayoutChangeListener(this)

                    // Initial width is known.
                    checkoutViewModel.renderQrCode(
                        QrSettings().apply {
                            text = ""
                            size = view.width
                            margin = 0
                            format = BarcodeFormat.QR_CODE
                            adjustSize = true
                            patternScale = 0.8f
                            style = SpacingConfig(
                                    paintedColor = ContextCompat.getColor(requireContext(), R.color.sco_checkout_stage),
                                    markedEdgeInkColor = ContextCompat.getColor(requireContext(), R.color.sco_checkout_stage),
                                    allEdgesInkColor = ContextCompat.getColor(requireContext(), R.color.belrenia),
                            )
                        },
                    )
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Prevent back/navigation actions while the swipe button is being dragged.
        if (binding.swipeButton.isDragging) {
            return true
        }
        
        // The toolbar home action finishes the whole activity instead of going back within it.
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Handles system back with the same safety rules as the toolbar.
     */
    private fun onBackPressed(callback: OnBackPressedCallback) {
        // Block back navigation while the swipe button is being dragged.
        if (binding.swipeButton.isDragging) {
            return
        }
        // Disabling this callback before re-dispatching lets the dispatcher go on to the next
        // enabled callback or its default handling, instead of calling this method again.
        callback.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
    
    companion object {
        
        /**
         * Takes no arguments and sets none on the fragment; everything it shows comes from the two
         * view models and resources.
         */
        fun create() = CheckoutQrCodeFragment()
    }
}
