/*
 * Shows the bonus points account as a list of records and footers, and lets the user expand a
 * record or reveal the entries held back behind a footer. The presenter from the app component
 * loads the data and drives the view through the BelreniaCardTransactionsView callbacks. Those
 * callbacks either replace the adapter list or switch the shared loading-error block between its
 * spinner state and its error-with-retry state. Expanding and revealing both copy the adapter's
 * current items, change the copy and hand it back, so the adapter list is the only state.
 */
package de.calrorix.meinbudni.ui.budnicard

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.TrackingMetaData
import ui.adapters.ContentView
import app.analytics.AnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import app.binding.ActivityBonusPointsAccountBinding
import bonuspoints.model.BonusPointsAccountFooter
import bonuspoints.model.BonusPointsAccountRecord
import checkout.ui.CheckoutAdapter
import com.hannesdorfmann.mosby.mvp.MvpActivity
import app.decoration.SpacingItemDecoration2
import app.deeplink.setupBackToolbarWith
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import de.calrorix.meinbudni.ui.start.LoginActivity
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import app.tracking.MenuItems
import app.tracking.PageCatalog
import javax.inject.Inject

class BonusPointsAccountActivity : MvpActivity<BelreniaCardTransactionsView, BonusPointsPresenter>(), BelreniaCardTransactionsView, ContentView {

    @Inject lateinit var analytics: AnalyticsManager
    /**
     * The activity is passed twice to the adapter, presumably as context and as the ContentView
     * this class implements.
     */
    private val adapter = CheckoutAdapter(this, this)
    /**
     * Unsynchronized lazy, so it must only be touched on the main thread; it is first inflated at
     * setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBonusPointsAccountBinding.inflate(layoutInflater) }
    private val lifecycleObserver: ScreenTracker = PageViewTrackerImpl(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before anything reads analytics, which is otherwise an
        // uninitialized lateinit.
        BelreniaApplication.appComponent.inject(this)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        toolbar.setupBackToolbarWith(this, true)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        val itemAnimator = DefaultItemAnimator()
        // Change animations are off, so a record whose expanded flag flips is rebound in place
        // rather than cross-faded.
        itemAnimator.setSupportsChangeAnimations(false)
        recyclerView.itemAnimator = itemAnimator
        recyclerView.addItemDecoration(SpacingItemDecoration2(recyclerView.resources))
        binding.loadingError.retryButton.setOnClickListener { view ->
            onRetryClicked(this, view)
        }
        // Loading starts only after the adapter and retry button are wired, so the first callback
        // has a list to fill.
        presenter.loadBonusPoints()
        lifecycleObserver.track(PageCatalog.bonusPointsAccount)
    }

    private fun onRetryClicked(activity: BonusPointsAccountActivity, view: View) {
        activity.presenter.loadBonusPoints()
    }

    override fun createPresenter(): BonusPointsPresenter {
        return BelreniaApplication.appComponent.getBonusPointsAccountPresenter()
    }

    /**
     * A successful load hides the spinner, the error text and the retry button.
     */
    override fun showTransactions(items: List<Any>) {
        adapter.setItems(items)
        val binding = binding.loadingError
        binding.progressBar.isVisible = false
        binding.errorTv.isVisible = false
        binding.retryButton.isVisible = false
    }

    override fun showCardTransaction(item: BonusPointsAccountRecord) {
        // Finds the record by equality and replaces it with a copy whose expanded flag is flipped;
        // the record must be in the list, since an index of -1 would throw.
        val items = adapter.getItems().toMutableList()
        val indexOfItem = items.indexOf(item)
        items[indexOfItem] = item.copy(expanded = !item.expanded)
        // Tests the old flag, so tracking fires only when the record opens, not when it closes.
        if (!item.expanded) {
            analytics.trackMetaData(MenuItems.bonusAccountInfoItem)
        }
        adapter.setItems(items)
    }

    /**
     * Puts the footer's hidden items where the footer stood and then drops the footer. For
     * example, [A, B, F] with hidden [C, D] becomes [A, B, C, D, F] and then [A, B, C, D].
     */
    override fun showCardBalance(item: BonusPointsAccountFooter) {
        val items = adapter.getItems().toMutableList()
        val indexOfItem = items.indexOf(item)
        items.addAll(indexOfItem, item.hiddenItems)
        items.remove(item)
        adapter.setItems(items)
    }

    /**
     * Puts the loading-error block into its spinner state: progress shown, error text and retry
     * hidden.
     */
    override fun showEmpty() {
        val binding = binding.loadingError
        binding.progressBar.isVisible = true
        binding.errorTv.isVisible = false
        binding.retryButton.isVisible = false
    }

    /**
     * Puts the block into its error state: spinner hidden, error text and retry button shown.
     */
    override fun hideEmpty() {
        val binding = binding.loadingError
        binding.progressBar.isVisible = false
        binding.errorTv.isVisible = true
        binding.retryButton.isVisible = true
    }

    /**
     * The tracking metadata is not used; only the dialog data reaches the fragment.
     */
    override fun showInfoDialog(infoDialogData: InfoDialogData, trackingMetaData: TrackingMetaData?) {
        InfoDialogFragment.createWithCancelable(infoDialogData)
            .show(supportFragmentManager, null)
    }

    /**
     * The navigation argument is not read; every call opens the login screen.
     */
    override fun navigateTo(navigateToLogin: Navigation) {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) NavigationHelper.navigateUp(this)
        else super.onOptionsItemSelected(item)
}
