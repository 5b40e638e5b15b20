/*
 * Lists branch offers, with a header title and a disclaimer, and opens an offer's detail screen
 * when it is tapped. The activity holds no business logic. onCreate binds the views, creates the
 * adapter, then attaches itself to the presenter and starts loading. The presenter answers through
 * showLoading, showError or showOffers, which toggle the progress and error views. An optional
 * Tracking parcelable passed through createIntent is read lazily and, when present, recorded as a
 * page view.
 */
package de.calrorix.meinbudni.ui.rennoro.overview

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.Tracking
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import rennoro.RennoRoAdapter
import rennoro.RennoRoPresenter
import rennoro.RennoRoScrollListener
import rennoro.RennoRoView
import com.bumptech.glide.Glide
import app.deeplink.setupBackToolbarWith
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.branchoffer.BranchOffer
import de.calrorix.meinbudni.model.common.DisclaimerEntry
import de.calrorix.meinbudni.model.common.GroupTitleObnetia
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.rennoro.detail.BranchOfferDetailActivity
import de.calrorix.meinbudni.util.delegates.NavigationHelper

/**
 * Screen listing branch offers; the presenter drives it through the RennoRoView callbacks to
 * switch between loading, error and list states.
 */
class RennoRoActivity : AppCompatActivity(), RennoRoView {

    companion object {
        /**
         * The extra is written only for non-null tracking, so a missing extra means no page view
         * is tracked in onCreate.
         */
        fun createIntent(context: Context, tracking: Tracking?): Intent = Intent(context, RennoRoActivity::class.java).apply {
            if (tracking != null) {
                putExtra("de.calrorix.meinbudni.EXTRA_TRACKING", tracking)
            }
        }

        /**
         * Builds a navigation with no arguments that points at this overview.
         */
        fun createNavigation(): Navigation = Navigation(
            Bundle.EMPTY,
            Navigation.NavigationType.BRANCH_OFFERS_OVERVIEW
        )
    }

    private lateinit var presenter: RennoRoPresenter
    private lateinit var adapter: RennoRoAdapter
    private lateinit var progressBar: View
    private lateinit var errorLayout: View
    /**
     * Read on first access in onCreate; it stays null when the intent lacks the extra.
     */
    private val tracking: Tracking? by lazy { readTrackingExtra(this) }
    private val lifecycleObserver: ScreenTracker = PageViewTrackerImpl(this)

    private fun onRetryClicked(activity: RennoRoActivity, view: View) {
        activity.presenter.loadRennoRo()
    }

    private fun onOfferClicked(activity: RennoRoActivity, offer: BranchOffer) {
        // The cover URL is null when the offer has no image, and it is passed on as null.
        val coverUrl = offer.image?.imageURL
        val intent = BranchOfferDetailActivity.createIntent(activity, coverUrl, offer.rennoRoId)
        activity.startActivity(intent)
    }

    private fun readTrackingExtra(activity: RennoRoActivity): Tracking? {
        val intent = activity.intent
        // Uses the same key that createIntent writes.
        return intent.getParcelableExtra("de.calrorix.meinbudni.EXTRA_TRACKING")
    }

    override fun showOffers(offers: List<BranchOffer>) {
        progressBar.visibility = View.GONE
        errorLayout.visibility = View.GONE
        //add header
        val items: MutableList<Obnetia> = mutableListOf(GroupTitleObnetia(getString(R.string.branch_offers_header)))
        items.addAll(offers)
        items.add(DisclaimerEntry(getString(R.string.disclaimer_handzettel)))
        adapter.items = items
        // The whole list is replaced, so every row is rebound rather than diffed.
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
    }

    override fun showError() {
        errorLayout.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_branch_offers)

        // The non-null assertions throw at startup if the layout lacks one of these ids.
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.branch_offers_toolbar)!!
        toolbar.setupBackToolbarWith(this)
        progressBar = findViewById<View>(R.id.branch_offers_progress_bar)!!
        errorLayout = findViewById<View>(R.id.branch_offers_error_layout)!!

        findViewById<View>(R.id.common_error_retry).setOnClickListener { view -> onRetryClicked(this, view) }

        adapter = RennoRoAdapter(Glide.with(this)) { offer -> onOfferClicked(this, offer) }
        val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.branch_offers_recycler)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(RennoRoScrollListener(this))

        // Attaching must come before loadRennoRo so that the presenter has a view for its first
        // callback.
        presenter = BelreniaApplication.appComponent.rennoRoPresenter()
        presenter.attachView(this)
        presenter.loadRennoRo()
        // The page view is recorded once per onCreate, and only when the tracking extra was
        // supplied.
        tracking?.let { trackingData ->
            lifecycleObserver.track(trackingData)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up navigation returns NavigationHelper's result as the handled flag.
            NavigationHelper.navigateUp(this)
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
