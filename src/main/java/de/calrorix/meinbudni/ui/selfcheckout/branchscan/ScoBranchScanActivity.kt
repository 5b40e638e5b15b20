/*
 * Scans a branch QR code with the camera and turns the view model's ScanState flow into screen
 * changes: Idle shows the scanner notice, and BranchIdValid stops the preview and opens a bottom
 * sheet for the branch. The camera starts in onCreate when permission is already held. Otherwise
 * onResume asks for it, and the permission callbacks start the camera or show info dialogs whose
 * fragment tags decide the action taken in onInfoDialogAction. Choosing the branch in the sheet
 * stores it in the user settings and opens the Scan & Go shopping cart. Each exit path records an
 * analytics event.
 */
package de.calrorix.meinbudni.ui.selfcheckout.branchscan

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.binding.ActivityScoBranchScanBinding
import app.config.UserSettings
import app.deeplink.ViewUtils
import app.deeplink.setActionBarTitle
import app.deeplink.setupToolbarFull
import app.tracking.ScanGoScreens
import app.tracking.ScanGoStates
import com.google.android.gms.vision.barcode.Barcode
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.BaseActivity
import de.calrorix.meinbudni.ui.common.CameraPermissionResultListener
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import de.calrorix.meinbudni.util.delegates.CameraPreview
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.util.provideViewModel
import settings.AppSettingsOpener
import ui.extensions.hasPermission
import ui.extensions.hideKeyboard
import ui.extensions.launchWhenState
import ui.extensions.showScannerNotice
import javax.inject.Inject

/**
 * Receives callbacks from the permission flow, the info dialogs, the camera preview and the branch
 * bottom sheet, and routes each one to navigation, analytics or the view model.
 */
class ScoBranchScanActivity : BaseActivity(),
    CameraPermissionResultListener,
    InfoDialogFragment.InfoDialogListener,
    CameraPreview.CameraPreviewListener,
    BranchSelectedBottomSheet.BranchSelectionListener {

    /**
     * Set when the camera permission is missing on creation; the permission is then
     * requested in [onResume].
     */
    private var resumePending = false

    /**
     * Filled by the inject call in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * Used only as clear followed by track, once in onCreate and once in requestCameraPermission.
     */
    private val permissionRequester: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * Inflated on first access, which is setContentView in onCreate.
     */
    private val binding: ActivityScoBranchScanBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityScoBranchScanBinding.inflate(layoutInflater)
    }
    /**
     * Created on first access, either when scan events are collected or when a code is detected.
     */
    private val viewModel: BranchScanViewModel by lazy { provideViewModel { BelreniaApplication.appComponent.branchScanViewModel() } }
    private val cameraController: CameraPreview by lazy { CameraPreview(this, true) }
    /**
     * The callback clears resumePending so that onResume does not ask for the permission again,
     * then leaves for the start page.
     */
    private val settingsLauncher = AppSettingsOpener(this) {
        resumePending = false
        navigateToStart(this, userSettings)
    }

    /**
     * The camera preview reports only QR codes, so onCodeDetected receives only QR contents.
     */
    override fun getBarcodeFormats(): Int = Barcode.QR_CODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BelreniaApplication.appComponent.inject(this)
        setContentView(binding.root)

        // The screen stays on during scanning. The layout flags draw content behind the status
        // bar, which is why setupToolbar pushes the toolbar down by the status bar height.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Without permission the camera is not started here; it starts later through
        // onPermissionGranted.
        if (hasPermission(Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            resumePending = true
            requestCameraPermission()
        }
        hideKeyboard()
        setupToolbar()
        observeScanState()
        // Records the check-in state each time the activity is created.
        permissionRequester.clear()
        permissionRequester.track(ScanGoStates.checkInState)
    }

    override fun onResume() {
        super.onResume()
        // When the camera permission was missing at creation, the first resume consumes the flag
        // and asks for it; the flag is cleared first so later resumes do not ask again.
        if (resumePending) {
            resumePending = false
            requestCameraPermission(this, userSettings)
        }
    }

    override fun onBackPressed() {
        NavigationHelper.navigateUp(this)
        finish()
    }

    /**
     * Starts the camera preview once the camera surface view has been laid out.
     */
    private fun startCamera() {
        // Hides the no-permission overlay before the preview starts, so the overlay disappears
        // even when layout has not happened yet.
        binding.noPermissionOverlay.visibility = View.GONE
        val surface = binding.cameraSurface
        // The preview needs the surface's real size, and that size is zero until layout.
        // doOnLayout runs at once if the view is already laid out.
        surface.doOnLayout {
            cameraController.start(
                this,
                surface,
                surface.width,
                surface.height,
                true,
            )
        }
    }

    /**
     * Permission granted after the request uses the same start path as a permission already held
     * in onCreate.
     */
    override fun onPermissionGranted() {
        startCamera()
    }

    override fun onCodeDetected(qrCode: String) {
        // Stop further barcode processing while we handle this result.
        cameraController.setScanningEnabled(false)
        // The view model is called on the UI thread, whatever thread delivered the detection.
        runOnUiThread { viewModel.scanQrCode(qrCode) }
    }

    private fun setupToolbar() {
        val statusBarHeight = ViewUtils.getStatusBarHeight(this)
        val toolbar = binding.toolbar
        (toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        toolbar.requestLayout()
        toolbar.setupToolbarFull(this, true, true, R.drawable.ic_arrow_back_white)
        setActionBarTitle(R.string.sco_branch_scan_title)
        // The toolbar's up arrow does the same as the back button: it navigates up and then
        // finishes.
        toolbar.setNavigationOnClickListener { NavigationHelper.navigateUp(this); finish() }
    }

    private fun observeScanState() {
        // Collection is tied to the CREATED state, so state updates are also handled while the
        // activity is paused.
        launchWhenState(Lifecycle.State.CREATED) {
            viewModel.events.collect { state ->
                when (state) {
                    ScanState.Idle -> {
                        cameraController.showScannerNotice(
                            binding.noticeText,
                            this@ScoBranchScanActivity.lifecycleScope,
                            getString(R.string.sco_branch_scan_scanner_notice_scan),
                            getString(R.string.sco_branch_scan_scanner_notice_error)
                        )
                    }
                    is ScanState.BranchIdValid -> {
                        cameraController.stopPreview()
                        binding.noticeText.setText(R.string.sco_branch_scan_scanner_notice_success)
                        // The sheet reports back through onBranchSelected or onSheetDismissed.
                        BranchSelectedBottomSheet.newInstance(state.belreniaBranch)
                            .show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    /**
     * Stores the branch id, display name and the hasSmaragdCi flag of the branch type, then opens
     * the shopping cart and closes this screen.
     */
    override fun onBranchSelected(belreniaBranch: BelreniaShop) {
        userSettings.setSelectedBranch(
            belreniaBranch.id,
            belreniaBranch.displayName,
            belreniaBranch.getBranchType().hasSmaragdCi
        )
        NavigationHelper.navigateTo(this, Navigation(Navigation.NavigationType.SCO_SHOPPING_CART))
        analytics.trackMetaData(ScanGoScreens.startPurchase)
        finish()
    }

    /**
     * Declining the branch in the sheet leaves Scan & Go the same way as the back button, and
     * records the notNow event.
     */
    override fun onSheetDismissed() {
        NavigationHelper.navigateUp(this)
        analytics.trackMetaData(ScanGoScreens.notNow)
        finish()
    }

    companion object {
        /**
         * These tags are attached when the dialogs are shown and compared in onInfoDialogAction to
         * pick the action.
         */
        private const val TAG_INFO_DIALOG_CAMERA_PERMISSION_DENIED =
            "de.calrorix.meinbudni.TAG_INFO_DIALOG_CAMERA_PERMISSION_DENIED"
        private const val TAG_INFO_DIALOG_CAMERA_PERMISSION_PERMANENTLY_DENIED =
            "de.calrorix.meinbudni.TAG_INFO_DIALOG_CAMERA_PERMISSION_PERMANENTLY_DENIED"
    }

    override fun onInfoDialogAction(dialog: DialogFragment) {
        // A dialog with any other tag is neither dismissed nor tracked here.
        when (dialog.tag) {
            TAG_INFO_DIALOG_CAMERA_PERMISSION_DENIED -> {
                navigateToStart(this, userSettings)
                dialog.dismiss()
                analytics.trackMetaData(ScanGoScreens.cameraOkay)
            }

            TAG_INFO_DIALOG_CAMERA_PERMISSION_PERMANENTLY_DENIED -> {
                // The settings callback later finishes through navigateToStart.
                settingsLauncher.openSettings()
                dialog.dismiss()
                analytics.trackMetaData(ScanGoScreens.cameraSettings)
            }
        }
    }

    /**
     * Every info dialog's dismiss path ends the activity, whichever tag it has.
     */
    override fun onInfoDialogDismissed(dialog: DialogFragment) {
        dialog.dismiss()
        analytics.trackMetaData(ScanGoScreens.cameraLater)
        finish()
    }

    override fun onPermissionDenied() {
        val infoData = InfoDialogData(
            titleResId = R.string.sco_camera_permission_title,
            descriptionResId = R.string.sco_camera_permission_denied_description,
            actionButtonResId = R.string.sco_camera_permission_denied_action,
            dismissButtonResId = R.string.sco_camera_permission_denied_dismiss,
        )
        // Passes false to createWithCancelable, so the user leaves the dialog through its action
        // or dismiss button.
        InfoDialogFragment.createWithCancelable(infoData, false)
            .show(supportFragmentManager, TAG_INFO_DIALOG_CAMERA_PERMISSION_DENIED)

        // Only records the camera state on the tracker; it does not trigger a new system request.
        requestCameraPermission()
        analytics.trackMetaData(ScanGoScreens.cameraDeny)
    }

    /**
     * Uses the same title and dismiss text as the denied dialog, but its action button opens the
     * app settings.
     */
    override fun onPermissionMissing() {
        val infoData = InfoDialogData(
            titleResId = R.string.sco_camera_permission_title,
            descriptionResId = R.string.sco_camera_permission_permanently_denied_description,
            actionButtonResId = R.string.sco_camera_permission_permanently_denied_action,
            dismissButtonResId = R.string.sco_camera_permission_denied_dismiss,
        )
        InfoDialogFragment.createWithCancelable(infoData, false)
            .show(supportFragmentManager, TAG_INFO_DIALOG_CAMERA_PERMISSION_PERMANENTLY_DENIED)

        requestCameraPermission()
    }

    /**
     * Shared by both dialog callbacks and onCreate to record the camera state on the tracker.
     */
    private fun requestCameraPermission() {
        permissionRequester.clear()
        permissionRequester.track(ScanGoStates.cameraState)
    }
}

/**
 * Leaves Scan & Go for the app's start page and closes the given screen. The start page reads the
 * user settings itself, so they are not used here.
 */
@Suppress("UNUSED_PARAMETER")
private fun navigateToStart(activity: Activity, userSettings: UserSettings) {
    // Navigates home before finishing, so the start page opens after this activity closes.
    NavigationHelper.navigateTo(activity, Navigation(Navigation.NavigationType.HOME))
    activity.finish()
}
