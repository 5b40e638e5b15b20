/*
 * Hosts the self-checkout screen, with a scanner fragment in one container and a bottom sheet
 * above it that shows either the cart or the shopping list. The view model drives the screen
 * through four flows collected in observeState. These swap the sheet fragment, fill the checkout
 * bar, move the sheet and clear snackbars. Sheet drags and taps go back to the view model.
 * setupBottomSheet runs before observeState, because the sheet-state collector drops emissions
 * while bottomSheetBehavior is null. Camera permission and session expiry are checked again on
 * each resume, and a successful checkout closes the screen.
 */
package de.calrorix.meinbudni.ui.selfcheckout

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.config.UserSettings
import app.binding.ScoBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import de.calrorix.meinbudni.ui.selfcheckout.checkout.ScoCheckoutActivity
import de.calrorix.meinbudni.ui.selfcheckout.scanner.ScoScannerFragment
import de.calrorix.meinbudni.ui.selfcheckout.shoppingcart.ShoppingCartFragment
import de.calrorix.meinbudni.ui.shoppinglist.ShoppingListFragment
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import ui.extensions.hasPermission
import ui.extensions.hideKeyboard
import ui.extensions.launchWhenState
import ui.extensions.screenHeight
import app.deeplink.ProductFormatter.formatEuroAmount
import javax.inject.Inject
import app.analytics.AnalyticsManager
import session.isSessionExpired
import session.resetSessionTimeout
import session.showSessionTimeoutDialog
import session.updateLastActivity
import snackbar.cancelSnackBars
import app.tracking.ScanGoScreens
import app.tracking.ScanGoStates

class ScoActivity : AppCompatActivity(), InfoDialogFragment.InfoDialogListener {

    /**
     * The unsynchronized lazy relies on every access coming from one thread. The first access is
     * setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ScoBinding.inflate(layoutInflater) }
    private val screenTracker: ScreenTracker = PageViewTrackerImpl(this)
    /**
     * Built on first use through createViewModel. ViewModelProvider then keeps the same instance
     * across configuration changes.
     */
    private val viewModel by lazy { createViewModel() }
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Registered as a field so registration happens before the activity starts. Only RESULT_OK
     * ends this screen; any other result leaves the user scanning.
     */
    private val checkoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            resetSessionTimeout(userSettings)
            finish()
        }
    }

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * No permission request is made here. A missing camera grant just resets the session timeout
     * and closes the screen, and onResume repeats the check to catch a grant revoked while paused.
     */
    private fun checkCameraPermission() {
        if (!hasPermission(Manifest.permission.CAMERA)) {
            resetSessionTimeout(userSettings)
            finish()
        }
    }

    /**
     * If a fragment with the same class-name tag already exists, it is reused and the passed
     * instance is discarded. Every call pushes a back-stack entry, so switching between cart and
     * list several times stacks several entries.
     */
    private fun showSheetFragment(fragment: Fragment) {
        val sheetFragment = supportFragmentManager.findFragmentByTag(fragment.javaClass.name) ?: fragment
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.scoBottomSheetContainerFl, sheetFragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    /**
     * Not added to the back stack, so back never removes the scanner.
     */
    private fun showScannerFragment(fragment: Fragment) {
        val scannerFragment = supportFragmentManager.findFragmentByTag(fragment.javaClass.name) ?: fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.scoScannerContainerFl, scannerFragment, fragment.javaClass.name)
            .commit()
    }

    private fun createViewModel(): SelfCheckoutViewModel {
        // Ignores modelClass and always returns the app component's view model. The unchecked cast
        // holds only because createViewModel requests SelfCheckoutViewModel.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BelreniaApplication.appComponent.selfCheckoutViewModel() as T
            }
        }
        return ViewModelProvider(this, factory)[SelfCheckoutViewModel::class.java]
    }

    override fun onInfoDialogAction(dialog: DialogFragment) {
        // not used
    }

    /**
     * Only the dialog tagged as the session timeout reacts to dismissal, by sending the user to
     * branch scanning and closing this screen. Dismissals of other dialogs are ignored.
     */
    override fun onInfoDialogDismissed(dialog: DialogFragment) {
        if (dialog.tag == "TAG_SCO_SESSION_TIMEOUT") {
            NavigationHelper.navigateTo(this, Navigation(Navigation.NavigationType.SCO_BRANCH_SCAN))
            finish()
        }
    }

    private fun setupBottomSheet() {
        // A full-screen card lets the expanded sheet cover the scanner, while peekHeight keeps a
        // strip visible when collapsed.
        binding.bottomSheetCard.layoutParams = binding.bottomSheetCard.layoutParams.apply {
            height = this@ScoActivity.screenHeight(usePrecise = true)
        }

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetCard)
        bottomSheetBehavior?.run {
            state = BottomSheetBehavior.STATE_COLLAPSED
            peekHeight = resources.getDimensionPixelOffset(R.dimen.sco_bottom_sheet_peek_height)
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // Each settled state is forwarded to the view model, which can emit a
                // BottomSheetState back. The collector in observeState skips equal states, so this
                // round trip does not loop.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    viewModel.onSheetStateChanged(newState)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        // Whether a tap expands or collapses is decided in the view model, not here.
        binding.expandClickArea.setOnClickListener { viewModel.toggleBottomSheet() }
    }

    private fun setupCheckout() {
        binding.checkoutBar.button.setOnClickListener { onCheckoutClick() }
    }

    private fun onCheckoutClick() {
        checkoutLauncher.launch(Intent(this, ScoCheckoutActivity::class.java))
        analytics.trackMetaData(ScanGoScreens.toCheckout)
    }

    private fun observeState() {
        val checkoutBarBinding = binding.checkoutBar
        launchWhenState(Lifecycle.State.CREATED) {
            viewModel.getCheckoutState().collect {
                // Completed shows the cart. Aborted shows the shopping list and restarts screen
                // tracking from the list state. Idle opens the session-timeout dialog, and Loading
                // leaves the current UI unchanged.
                when (it) {
                    CheckoutState.Completed -> showSheetFragment(ShoppingCartFragment.create())
                    CheckoutState.Aborted -> {
                        showSheetFragment(ShoppingListFragment.newInstance(isShownInSco = true))
                        screenTracker.clear()
                        screenTracker.track(ScanGoStates.shoppingListState)
                    }
                    CheckoutState.Idle -> showSessionTimeoutDialog(supportFragmentManager)
                    CheckoutState.Loading -> Unit
                }
            }
        }

        launchWhenState(Lifecycle.State.CREATED) {
            viewModel.getCheckoutBarState().collect { state: CheckoutBarState ->
                checkoutBarBinding.root.isVisible = state.enabled
                when (state) {
                    is CheckoutBarState.Disabled -> {
                        checkoutBarBinding.button.isEnabled = false
                        checkoutBarBinding.totalPriceTv.text = formatEuroAmount(state.totalPrice)
                    }
                    // Enabled still shows a disabled button, with the empty-price text instead of
                    // an amount. Only Content makes checkout clickable.
                    CheckoutBarState.Enabled -> {
                        checkoutBarBinding.button.isEnabled = false
                        checkoutBarBinding.totalPriceTv.text = getString(R.string.sco_checkout_bar_empty_price)
                    }
                    is CheckoutBarState.Content -> {
                        checkoutBarBinding.button.isEnabled = true
                        checkoutBarBinding.totalPriceTv.text = formatEuroAmount(state.totalPrice)
                    }
                    CheckoutBarState.Hidden -> Unit
                }
            }
        }

        launchWhenState(Lifecycle.State.CREATED) {
            viewModel.getBottomSheetState().collect {
                bottomSheetBehavior?.let { behavior ->
                    if (behavior.state != it.state) {
                        behavior.state = it.state
                    }
                    behavior.isHideable = it.hideable
                }
            }
        }

        launchWhenState(Lifecycle.State.CREATED) {
            viewModel.getScanEvents().collect {
                // Only an Idle scan event clears snackbars; all other scan events are ignored
                // here.
                when (it) {
                    is ScanState.Idle -> binding.root.cancelSnackBars()
                    else -> Unit
                }
            }
        }
    }

    override fun onBackPressed() {
        // While the checkout is aborted, back completes it instead of closing the screen
        if (viewModel.getCheckoutState().value == CheckoutState.Aborted) {
            viewModel.completeCheckout()
            analytics.trackMetaData(ScanGoScreens.shoppingListClosed)
        } else {
            // Outside the aborted case, back navigates up and always closes this activity.
            NavigationHelper.navigateUp(this)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, since checkCameraPermission may read userSettings.
        BelreniaApplication.appComponent.inject(this)

        // Keeps the display awake while the camera scans.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding.root)
        checkCameraPermission()
        showScannerFragment(ScoScannerFragment.create())
        hideKeyboard()
        // Runs before the observers attach, on every onCreate, including recreation with a
        // retained view model.
        viewModel.completeCheckout()
        setupCheckout()
        setupBottomSheet()
        observeState()
        screenTracker.track(ScanGoStates.homeState)
    }

    override fun onResume() {
        super.onResume()
        checkCameraPermission()
        // An expired session flushes the scan tracking and resets the checkout. Otherwise the
        // last-activity time is refreshed, so each resume within the timeout extends the session.
        if (isSessionExpired(userSettings)) {
            analytics.flushScoTracking()
            viewModel.resetCheckout()
        } else {
            updateLastActivity(userSettings)
        }
    }
}
