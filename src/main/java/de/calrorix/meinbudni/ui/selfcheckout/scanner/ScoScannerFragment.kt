/*
 * Runs the self-checkout barcode scanner screen: a CameraPreview detects codes and hands them to
 * the activity-wide SelfCheckoutViewModel, and three flows from that view model drive the screen's
 * reaction. A detected code switches scanning off and goes to processScanCode on the UI thread.
 * The resulting scan events update the notice text and tracking. Bottom-sheet states stop or
 * restart the preview, and the checkout Idle state turns scanning back on. The camera starts in
 * onStart only when the camera permission is already granted, and injected fields exist only after
 * onCreate.
 */
package de.calrorix.meinbudni.ui.selfcheckout.scanner

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import android.Manifest
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.config.UserSettings
import app.binding.ScoScannerBinding
import com.google.android.gms.vision.barcode.Barcode
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.ui.common.viewBinding
import de.calrorix.meinbudni.ui.selfcheckout.BottomSheetState
import de.calrorix.meinbudni.ui.selfcheckout.CheckoutState
import de.calrorix.meinbudni.ui.selfcheckout.ScanState
import de.calrorix.meinbudni.ui.selfcheckout.SelfCheckoutViewModel
import de.calrorix.meinbudni.ui.selfcheckout.faq.ScoFaqActivity
import de.calrorix.meinbudni.util.delegates.CameraPreview
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import javax.inject.Inject
import ui.extensions.scoProductParams
import ui.extensions.hasPermission
import ui.extensions.launchWhenState
import ui.extensions.screenHeight
import ui.extensions.screenWidth
import ui.extensions.showIfNotShown
import ui.extensions.showScannerNotice
import app.tracking.ScanGoScreens
import app.tracking.ScanGoStates
import app.deeplink.ViewUtils.getStatusBarHeight
import app.deeplink.setupToolbarFull

/**
 * The fragment is its own CameraPreviewListener, since cameraHelper is built with this, so the
 * preview calls back into getBarcodeFormats and onCodeDetected.
 */
class ScoScannerFragment :
    Fragment(R.layout.fragment_sco_scanner), CameraPreview.CameraPreviewListener {

    companion object {
        fun create() = ScoScannerFragment()
    }

    /**
     * Filled by appComponent.inject in onCreate; reading this or the other injected fields earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var shoppingListManager: ShoppingListManager

    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * Scoped to the activity, so fragments of the same activity share one SelfCheckoutViewModel.
     * The factory ignores modelClass and always returns the component's selfCheckoutViewModel
     * through an unchecked cast. It is built lazily on first use, which needs an attached
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity() ?: throw NullPointerException("activity must not be null to create ViewModel"),
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    BelreniaApplication.appComponent.selfCheckoutViewModel() as T
            }
        ).get(SelfCheckoutViewModel::class.java)
    }

    private val binding by viewBinding(ScoScannerBinding::bind)

    /**
     * Despite its name this is a ScreenTracker, used only to record the own-purchase state after a
     * successful scan.
     */
    private val barcodeScanner: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * Lazy, so the camera helper is created on first use, whether that is onStart, a bottom-sheet
     * state or a scan notice.
     */
    private val cameraHelper: CameraPreview by lazy { CameraPreview(this, true) }

    /**
     * The formats are OR-ed into one bit mask: UPC-A, QR, EAN-8, EAN-13, Code 39 and Code 128.
     */
    override fun getBarcodeFormats(): Int =
        Barcode.UPC_A or Barcode.QR_CODE or Barcode.EAN_8 or Barcode.EAN_13 or Barcode.CODE_39 or Barcode.CODE_128

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything reads the injected fields, such as
        // onCreateOptionsMenu reading shoppingListManager.
        BelreniaApplication.appComponent.inject(this)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideSystemUi(view)
        setupToolbar()
        setupButtons()
        observeFlows()
    }

    private fun hideSystemUi(view: View) {
        // These flags let the layout draw behind the status bar, which is why setupToolbar pushes
        // the toolbar down by the status bar height.
        view.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun setupToolbar() {
        val statusBarHeight = getStatusBarHeight(requireActivity())
        binding.toolbar.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
            // Needed so the changed top margin is applied in the next layout pass.
            requestLayout()
        }.setupToolbarFull(
            activity = requireActivity() as AppCompatActivity,
            showHomeAsUp = false,
            iconRes = R.drawable.ic_arrow_back_white
        )
        // Navigates up and then finishes the hosting activity, so the scanner does not stay on the
        // back stack.
        binding.toolbar.setNavigationOnClickListener {
            NavigationHelper.navigateUp(requireActivity())
            activity?.finish()
        }
    }

    private fun setupButtons() {
        // Starts with the same prompt text that the Idle scan state shows.
        binding.noticeText.setText(R.string.sco_scanner_notice_scan)
        binding.manualEntryButton.setOnClickListener { openManualEntry() }
    }

    private fun openManualEntry() {
        // The dialog is shown through parentFragmentManager under a fixed tag, and the screen is
        // tracked on each tap.
        ManualCodeEntryFragment.newInstance().showIfNotShown(
            parentFragmentManager,
            "de.calrorix.meinbudni.TAG_MANUAL_CODE_ENTRY_FRAGMENT"
        )
        analytics.trackMetaData(ScanGoScreens.manualArticleEntry)
    }

    private fun submitBarcode(barcode: String) = viewModel.processScanCode(barcode)

    private fun observeFlows() {
        // observe scan events
        viewLifecycleOwner.launchWhenState(
            state = Lifecycle.State.CREATED
        ) {
            // Only the AddedProductScan, Rejected, Error and Idle states change the screen; any
            // other ScanState is ignored.
            viewModel.getScanEvents().collect { state ->
                when (state) {
                    is ScanState.AddedProductScan -> {
                        // A success notice with its icon, given the scan prompt as the first text.
                        cameraHelper.showScannerNotice(
                            binding.noticeText,
                            viewLifecycleOwner.lifecycleScope,
                            getString(R.string.sco_scanner_notice_scan),
                            getString(R.string.sco_scanner_notice_success),
                            R.drawable.ic_scanner_notice_success
                        )
                        // The product parameters are derived once and used for both the
                        // purchase-state tracker and the scan-article screen event.
                        val product = state.scoProduct.scoProductParams()
                        // The tracker is cleared before each track, so every successful scan
                        // records a fresh state.
                        barcodeScanner.clear()
                        barcodeScanner.track(
                            ScanGoStates.makeOwnPurchaseState(product),
                            true
                        )
                        analytics.trackMetaData(ScanGoScreens.makeScanArticleScreen(product))
                    }
                    is ScanState.Rejected -> {
                        // A rejected scan shows the message carried by the state rather than a
                        // fixed string.
                        cameraHelper.showScannerNotice(
                            binding.noticeText,
                            viewLifecycleOwner.lifecycleScope,
                            getString(R.string.sco_scanner_notice_scan),
                            state.message
                        )
                    }
                    is ScanState.Error -> {
                        cameraHelper.showScannerNotice(
                            binding.noticeText,
                            viewLifecycleOwner.lifecycleScope,
                            getString(R.string.sco_scanner_notice_scan),
                            getString(R.string.sco_scanner_notice_error)
                        )
                    }
                    // Idle passes the scan prompt as both texts.
                    ScanState.Idle -> {
                        cameraHelper.showScannerNotice(
                            binding.noticeText,
                            viewLifecycleOwner.lifecycleScope,
                            getString(R.string.sco_scanner_notice_scan),
                            getString(R.string.sco_scanner_notice_scan)
                        )
                    }
                    else -> {}
                }
            }
        }
        // observe bottom sheet state: stop the camera preview while the sheet is expanded
        viewLifecycleOwner.launchWhenState(
            state = Lifecycle.State.CREATED
        ) {
            viewModel.getBottomSheetState().collect { state ->
                when (state) {
                    // Both expanded variants stop the preview, so the camera is idle while the
                    // sheet covers it.
                    BottomSheetState.ExpandedState,
                    BottomSheetState.ExpandedNotHideableState -> {
                        cameraHelper.stopPreview()
                    }
                    BottomSheetState.CollapsedState -> {
                        // Collapsing the sheet restarts the preview on the same camera surface.
                        cameraHelper.startPreview(binding.cameraSurface)
                    }
                }
            }
        }
        // observe checkout state
        viewLifecycleOwner.launchWhenState(
            state = Lifecycle.State.CREATED
        ) {
            viewModel.getCheckoutState().collect { state ->
                when (state) {
                    // The checkout Idle state enables scanning. Any other checkout state leaves
                    // the scanning flag as it is.
                    CheckoutState.Idle -> {
                        cameraHelper.setScanningEnabled(true)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCodeDetected(barcode: String) {
        // Scanning is switched off before the code is handed on, so the detector cannot report the
        // same barcode again while this one is being processed. showScannerNotice switches scanning
        // back on once the scan's notice has been shown.
        cameraHelper.setScanningEnabled(false)
        // The code is posted to the UI thread before reaching the view model. If the fragment has
        // no activity, the code is dropped while scanning stays switched off.
        activity?.runOnUiThread { submitBarcode(barcode) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.sco_scanner, menu)
        // Visibility is decided when the menu is created: with 0 unchecked products the shopping
        // list item is hidden, and with 1 or more it is shown.
        menu.findItem(R.id.sco_scanner_menu_shopping_list)
            .setVisible(shoppingListManager.countUncheckedProducts() > 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.sco_scanner_menu_faq -> {
                // Opens the FAQ, passing the user-setting flag read at tap time.
                NavigationHelper.navigateTo(
                    requireActivity(),
                    ScoFaqActivity.createNavigation(userSettings.scoCheckedInBelreniaShopHasSmaragdCi)
                )
                analytics.trackMetaData(ScanGoScreens.faq)
                true
            }
            R.id.sco_scanner_menu_shopping_list -> {
                // The shopping list item does not navigate here; it aborts the checkout through
                // the view model and consumes the click.
                viewModel.abortCheckout()
                analytics.trackMetaData(ScanGoScreens.shoppingList)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Without camera permission onStart returns early and no preview starts; no permission is
        // requested here.
        if (!requireContext().hasPermission(Manifest.permission.CAMERA)) return
        // The preview is sized to the screen width and height as returned by screenWidth(false)
        // and screenHeight(false).
        cameraHelper.start(
            context,
            binding.cameraSurface,
            requireActivity().screenWidth(false),
            requireActivity().screenHeight(false),
            false
        )
    }

}
