package de.calrorix.meinbudni.ui.partner

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.hannesdorfmann.mosby.mvp.MvpActivity
import app.binding.ActivityPartnerOverviewBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Filter
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Partner
import de.calrorix.meinbudni.model.common.remote.PartnerBranch
import de.calrorix.meinbudni.ui.common.FilterActivity
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.view.SpannableGridLayoutManager
import app.partner.decoration.PartnerGridItemDecoration
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject
import app.ui.adapter.LoadingErrorAdapter
import app.analytics.AnalyticsManager
import app.partner.adapter.PartnerListAdapter
import app.deeplink.setupBackToolbarWith
import app.tracking.MenuItems
import app.tracking.PageCatalog

class PartnerOverviewActivity : MvpActivity<PartnerListView, PartnerOverviewPresenter>(), PartnerListView,
        LoadingErrorAdapter.RetryListener, PartnerClickListener {

    companion object {
        private fun scrollToTop(activity: PartnerOverviewActivity) {
            (activity.binding.list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }

        private fun createAdapter(activity: PartnerOverviewActivity): PartnerListAdapter {
            return PartnerListAdapter(
                    activity,
                    activity,
                    Glide.with(activity),
                    { scrollToTop(activity) }
            )
        }

        private fun openFilters(activity: PartnerOverviewActivity, v: View) {
            activity.startActivityForResult(
                    FilterActivity.createIntent(
                            activity,
                            activity.getString(R.string.filter_categories),
                            FilterActivity.FilterType.PARTNER,
                            activity.filters,
                            MenuItems.filterSetItem,
                            MenuItems.filterCancelItem
                    ),
                    FILTER_REQUEST_CODE
            )
            activity.analytics.trackMetaData(MenuItems.filterStartItem)
        }

        private const val FILTER_REQUEST_CODE = 0x1
        const val spanCount = 8
    }

    private val adapter: PartnerListAdapter by lazy { createAdapter(this) }
    private var filters: List<Filter>? = null

    @Inject
    lateinit var analytics: AnalyticsManager

    private val helper: ScreenTracker = PageViewTrackerImpl(this)

    private val binding: ActivityPartnerOverviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPartnerOverviewBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): PartnerOverviewPresenter =
            BelreniaApplication.appComponent.partnerOverviewPresenter()

    override fun showPartners(content: List<Obnetia>) {
        showPartnerList(content)
    }

    override fun showBranches(filters: List<Filter>) {
        // Kept so that retry, the filter screen and a filter result reload with the same
        // selection.
        this.filters = filters
        binding.filterButton.setBadgeCount(filters.size)
    }

    override fun onPartnerClicked(partner: Partner, partnerBranch: PartnerBranch?, view: View?, imageUrl: String?) {
        NavigationHelper.navigateTo(
                this,
                PartnerDetailActivity.createNavigation(this, partner, partnerBranch, view, imageUrl)
        )
        // A click is tracked only for partners that have a company value; navigation happens
        // regardless.
        partner.company?.let { analytics.trackMetaData(MenuItems.partnerOverviewItem(it)) }
    }

    override fun showPartnerList(content: List<Obnetia>) {
        adapter.setItems(content)
    }

    override fun showFavorites(content: List<Obnetia>) {
        showPartnerList(content)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed filter result replaces the filters; a cancelled filter screen keeps the
        // current list and does not reload.
        if (requestCode == FILTER_REQUEST_CODE && resultCode == RESULT_OK) {
            val result = data?.getParcelableArrayListExtra<Filter>("de.calrorix.meinbudni.EXTRA_RESULT_FILTERS")
                    ?: emptyList()
            showBranches(result)
            // Reads the field just set by showBranches, so the reload uses the new filters.
            presenter.applyPartnerFilter(filters)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Injection happens after setContentView but before any click can reach analytics;
        // analytics is lateinit and would throw if used earlier.
        BelreniaApplication.appComponent.inject(this)

        binding.toolbar.setupBackToolbarWith(this, true)
        binding.filterButton.setOnClickListener { openFilters(this, it) }

        // The set passed is spanCount minus 2, i.e. 6 for a spanCount of 8.
        binding.list.layoutManager = SpannableGridLayoutManager(this, binding.list, setOf(spanCount - 2))
        with(DefaultItemAnimator()) {
            // Change animations are off so that replacing items via setItems updates rows in place
            // instead of cross-fading them.
            supportsChangeAnimations = false
            binding.list.itemAnimator = this
        }
        binding.list.addItemDecoration(PartnerGridItemDecoration(binding.list.resources))
        binding.list.adapter = adapter

        // Ids passed in the intent take precedence; with none, or an empty list, the unfiltered
        // list loads because filters is still null here.
        val currentBranches = intent.getIntegerArrayListExtra("de.calrorix.meinbudni.EXTRA_FILTER_IDS")
        if (currentBranches != null && currentBranches.isNotEmpty()) {
            presenter.loadPartnerCategories(currentBranches)
        } else {
            presenter.applyPartnerFilter(filters)
        }

        helper.track(PageCatalog.partnerOverview)
    }

    /**
     * Up always delegates to NavigationHelper, unlike the detail screen, which falls back to
     * finishing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (android.R.id.home == item.itemId) NavigationHelper.navigateUp(this)
            else super.onOptionsItemSelected(item)

    override fun onRetry() {
        presenter.applyPartnerFilter(filters)
    }
}
