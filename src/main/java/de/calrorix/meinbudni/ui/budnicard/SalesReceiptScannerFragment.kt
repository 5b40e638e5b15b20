/*
 * Scans a sales receipt barcode and submits it through the presenter, then reports the outcome to
 * the user as a snackbar. The hosting activity must implement BelreniaCardActions. The fragment
 * holds that host as a listener from attach until detach and calls it for retry, the loading state
 * and back navigation. Texts, scan formats and tracking are layered onto the shared scanner base
 * fragment.
 */
package de.calrorix.meinbudni.ui.budnicard

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import com.google.android.gms.vision.barcode.Barcode
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.account.remote.SalesReceiptReturnCode
import de.calrorix.meinbudni.ui.scanner.BaseScannerFragment
import app.deeplink.ViewUtils
import app.deeplink.normalizeBrandNameWith
import helpers.ReceiptMessages.receiptReturnMessage
import app.tracking.MenuItems
import app.tracking.PageCatalog
import javax.inject.Inject

class SalesReceiptScannerFragment : BaseScannerFragment<BelreniaCardCardView, SalesReceiptScannerPresenter>(), BelreniaCardCardView {

    companion object {
        fun createFragment() = SalesReceiptScannerFragment()
    }

    /**
     * Nullable so that calls made after onDetach do nothing instead of reaching a detached host.
     */
    private var listener: BelreniaCardActions? = null
    @Inject lateinit var analytics: AnalyticsManager
    private val lifecycleObserver: ScreenTracker = PageViewTrackerImpl(this)

    override fun createPresenter(): SalesReceiptScannerPresenter =
        BelreniaApplication.appComponent.getSalesReceiptPresenter()

    /**
     * A bit mask, so the scanner accepts both Code 128 and ITF barcodes.
     */
    override fun getBarcodeFormats(): Int = Barcode.CODE_128 or Barcode.ITF

    override fun showBarcodeCard() {
        listener?.onRetry()
    }

    override fun onEnterCardNumber() {
        listener?.hideLoading()
        analytics.trackMetaData(MenuItems.manualReceiptItem)
    }

    override fun onCodeDetected(barcode: String) {
        // The submission runs on the UI thread. If the fragment has no activity, the barcode is
        // dropped, but the confirm event below is still tracked.
        activity?.runOnUiThread { submitBarcode(this, barcode) }
        analytics.trackMetaData(MenuItems.scanReceiptConfirmItem)
    }

    override fun setCardVisible(visible: Boolean) {
        // Despite its name, this toggles only the progress bar of the base layout.
        binding.progressBar.isVisible = visible
    }

    private fun submitBarcode(fragment: SalesReceiptScannerFragment, barcode: String) {
        fragment.presenter.submitReceipt(barcode)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts must implement BelreniaCardActions; any other host makes this cast throw when the
        // fragment attaches.
        listener = context as BelreniaCardActions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects before the page view is tracked and before any callback uses analytics.
        BelreniaApplication.appComponent.inject(this)
        lifecycleObserver.track(PageCatalog.addBonusPoints)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Back from the toolbar is consumed here and handed to the host's showLoading rather than
        // to the default handling.
        return if (item.itemId == android.R.id.home) {
            listener?.showLoading()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The headline passes through normalizeBrandNameWith before display, unlike the subline
        // and button texts.
        binding.descriptionHeadline.text = getString(R.string.sales_receipt_scanner_headline).normalizeBrandNameWith()
        binding.descriptionSubline.setText(R.string.sales_receipt_scanner_subline)
        binding.actionButton.setText(R.string.sales_receipt_scanner_enter_card_number)
    }

    override fun showReturnCode(returnCode: SalesReceiptReturnCode) {
        // Maps the server return code to a message and always shows it styled as an error
        // snackbar.
        val message = receiptReturnMessage(activity, returnCode)
        ViewUtils.showSnackbar(binding.coordinatorLayout, message, 0, ViewUtils.SnackbarType.ERROR).show()
    }
}
