/*
 * Runs a bonus-point donation screen. Pressing the info button asks the presenter for the user's
 * points, and the presenter answers through the DonateView callbacks: a confirmation dialog, a
 * not-enough-points dialog or an error snackbar. Confirming calls loadPoints, and on success the
 * info layout is swapped for a thanks layout and RESULT_OK is set. donationDone is saved in the
 * instance state so the thanks layout survives recreation. The presenter is attached in onCreate
 * and detached in onDestroy.
 */
package de.calrorix.meinbudni.ui.donate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.binding.ActivityDonateBinding
import app.deeplink.HistoryUtils
import app.deeplink.ViewUtils
import app.deeplink.normalizeBrandName
import app.deeplink.setupBackToolbarWith
import app.bonuspoints.DonatePresenter
import app.bonuspoints.DonateView
import app.tracking.MenuItems
import app.tracking.PageCatalog
import app.ui.widgets.applyDialogFonts
import com.google.android.material.snackbar.Snackbar
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import javax.inject.Inject
import ui.extensions.syncToolbarHeight

class DonateActivity : AppCompatActivity(), DonateView {

    companion object {

        /**
         * Bundle key for donationDone, written in onSaveInstanceState and read back in onCreate.
         */
        private const val KEY_DONATION_DONE = "de.calrorix.meinbudni.KEY_DONATION_DONE"

        fun createIntent(context: Context): Intent {
            return Intent(context, DonateActivity::class.java)
        }
    }

    private val navigator: ScreenTracker = PageViewTrackerImpl(this)

    /**
     * The lazy is not synchronized, so the binding must only be touched from the main thread;
     * setContentView in onCreate is its first access.
     */
    private val binding: ActivityDonateBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDonateBinding.inflate(layoutInflater)
    }

    @Inject lateinit var analytics: AnalyticsManager
    private lateinit var presenter: DonatePresenter

    /**
     * Becomes true once the thanks view is shown and is never set back to false here.
     */
    private var donationDone: Boolean = false

    private fun showThanksView() {
        // Setting RESULT_OK here also covers a recreated instance that re-shows this view from
        // saved state.
        setResult(Activity.RESULT_OK)
        binding.infoLayout.visibility = View.GONE
        binding.thanksLayout.visibility = View.VISIBLE
    }

    override fun showDonationSuccess() {
        showThanksView()
        donationDone = true
    }

    /**
     * Re-enables the button disabled by the click. Yes donates the same point count via loadPoints
     * and tracks a page view; No only records an analytics event.
     */
    override fun showBonusPoints(userCoupons: Int) {
        binding.infoButton.isEnabled = true

        val coupons = HistoryUtils.formatCount(userCoupons)
        val builder = AlertDialog.Builder(this)
                .setMessage(getString(R.string.donate_redeem_confirmation, coupons))
                .setNegativeButton(R.string.no) { _, _ ->
                    analytics.trackMetaData(MenuItems.donateCancelItem)
                }.setPositiveButton(R.string.yes) { _, _ ->
                    presenter.loadPoints(userCoupons)
                    navigator.track(PageCatalog.budnianerHelp)
                }
        builder.applyDialogFonts()
    }

    /**
     * Re-enables the info button so the request can be retried.
     */
    override fun showError() {
        binding.infoButton.isEnabled = true
        val message = this.getString(R.string.general_error)
        ViewUtils.showSnackbar(binding.coordinator, message, Snackbar.LENGTH_LONG,
                ViewUtils.SnackbarType.ERROR).show()
    }

    /**
     * The dialog's only button has no listener, so it just dismisses the dialog.
     */
    override fun showMinimumPointsRequired(userCoupons: Int) {
        binding.infoButton.isEnabled = true

        val coupons = HistoryUtils.formatCount(userCoupons)
        val builder = AlertDialog.Builder(this)
                .setMessage(getString(R.string.donate_not_enough_points_error, coupons))
                .setPositiveButton(R.string.donate_not_enough_points_confirm, null)

        builder.applyDialogFonts()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Injection must come before any use of analytics, which is first read inside the click
        // listeners set up below.
        BelreniaApplication.appComponent.inject(this)

        // setup custom Toolbar
        binding.toolbar.setupBackToolbarWith(this)

        // update header height if needed
        binding.collapsingToolbar.syncToolbarHeight(binding.headerImage)

        // restore views visibility
        savedInstanceState?.let {
            // Restoring this before the presenter is attached means a recreated screen opens
            // directly on the thanks layout.
            if (it.getBoolean(KEY_DONATION_DONE, false)) {
                donationDone = true
                showThanksView()
            }
        }

        // bind presenter
        presenter = BelreniaApplication.appComponent.donatePresenter()
        presenter.attachView(this)

        binding.thanksTitle.text = getString(R.string.donate_thanks_title).normalizeBrandName()

        binding.infoButton.setOnClickListener {
            // The button stays disabled until showBonusPoints, showMinimumPointsRequired or
            // showError re-enables it, which blocks repeated requests while one is pending.
            binding.infoButton.isEnabled = false
            presenter.loadBonusPoints()

            // track button
            analytics.trackMetaData(MenuItems.donateConfirmItem)
        }

        binding.thanksButton.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // Pairs with attachView in onCreate and runs before super.onDestroy.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow is handed to NavigationHelper, and its result is returned as
            // whether the item was handled. Other items fall through to the superclass.
            android.R.id.home -> return NavigationHelper.navigateUp(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_DONATION_DONE, donationDone)
    }

}
