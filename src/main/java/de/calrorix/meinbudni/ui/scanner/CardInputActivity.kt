/*
 * Hosts the card-number entry flow and returns its result to the caller. When the content
 * container is empty, it shows either manual input or the camera scanner; without camera
 * permission it defers a permission request to onResume. Both fragments report back through
 * ScanListener. A cancelled scan swaps in manual input on the back stack. A confirmed number is
 * put in the result Intent under EXTRA_RESULT_BARCODE, and then the activity finishes.
 */
package de.calrorix.meinbudni.ui.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsManager
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.BaseActivity
import de.calrorix.meinbudni.ui.common.CameraPermissionResultListener
import ui.extensions.hasPermission
import app.deeplink.ViewUtils
import javax.inject.Inject
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.tracking.PageCatalog
import app.tracking.TrackingPages

class CardInputActivity : BaseActivity(), ScanListener, CameraPermissionResultListener {

    companion object IntentLauncher {

        private const val EXTRA_ENTER_MANUALLY = "de.calrorix.meinbudni.EXTRA_ENTER_MANUALLY"

        const val EXTRA_RESULT_BARCODE = "de.calrorix.meinbudni.EXTRA_RESULT_BARCODE"

        /**
         * Passing enterManually as true skips both the scanner and the permission request and
         * opens manual input directly.
         */
        fun createIntent(context: Context, enterManually: Boolean = false): Intent {
            val intent = Intent(context, CardInputActivity::class.java)
            intent.putExtra(EXTRA_ENTER_MANUALLY, enterManually)
            return intent
        }
    }

    private var enterManually: Boolean = false

    /**
     * Set in onCreate when the camera permission is not yet held, so the request happens in
     * onResume rather than during creation.
     */
    private var pendingCameraStart = false

    @Inject
    lateinit var analytics: AnalyticsManager

    private val mvpDelegate: ScreenTracker = PageViewTrackerImpl(this)

    override fun onPermissionDenied() {
        showFragment(ManualCardInputFragment.createInstance())
    }

    override fun onScanCancelled() {
        // Added to the back stack so that pressing back returns to the scanner.
        showFragment(ManualCardInputFragment.createInstance(), true)
        analytics.trackMetaData(TrackingPages.enterCardNumber)
    }

    override fun onPermissionGranted() {
        showFragment(ScannerFragment.createInstance())
    }

    override fun onCodeScanned(barcode: Long) {
        val result = Intent()
        // The number travels as a Long extra, so callers must read it with getLongExtra.
        result.putExtra(EXTRA_RESULT_BARCODE, barcode)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onPermissionMissing() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common)

        BelreniaApplication.appComponent.inject(this)

        enterManually = intent.getBooleanExtra(EXTRA_ENTER_MANUALLY, false)

        // Only when the container is empty, so a fragment restored after recreation is not
        // replaced.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            when {
                enterManually -> showFragment(ManualCardInputFragment.createInstance())
                hasPermission(Manifest.permission.CAMERA) -> showFragment(ScannerFragment.createInstance())
                else -> pendingCameraStart = true
            }
        }

        mvpDelegate.track(PageCatalog.scanBelreniaCard)
    }

    override fun onResume() {
        super.onResume()
        if (pendingCameraStart) {
            // Cleared before requesting so that later resumes, such as the one after the
            // permission dialog closes, do not ask again; this activity is passed as the
            // CameraPermissionResultListener for the outcome.
            pendingCameraStart = false
            requestCameraPermission(this, null)
        }
    }

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        val fragmentManager = supportFragmentManager
        // Reuses an instance already tagged with the fragment's class name, for example a
        // ScannerFragment still in the manager, instead of the fresh one passed in.
        val currentFragment = fragmentManager.findFragmentByTag(fragment.javaClass.name) ?: fragment
        val transaction = fragmentManager.beginTransaction().replace(R.id.content, currentFragment, currentFragment.javaClass.name)
        if (addToBackStack) transaction.addToBackStack(currentFragment.javaClass.name)
        transaction.commit()

        // The flag passed is false only for ManualCardInputFragment, so the status bar mode
        // follows the fragment just shown.
        ViewUtils.setLightStatusBar(window, currentFragment !is ManualCardInputFragment)
    }
}
