/*
 * Hosts a filter-picking screen for either shops or partners and returns the chosen filters to the
 * calling screen as an activity result. Callers build the launch intent with createIntent. The
 * activity reads those extras lazily, places a FilterFragment built from them, and waits for the
 * fragment to report a choice through OnFilterResultListener. Confirming sets RESULT_OK with the
 * list under EXTRA_RESULT_FILTERS. The back button and the toolbar home button set RESULT_CANCELED
 * instead, and each path sends its own optional analytics event before the screen closes.
 */
package de.calrorix.meinbudni.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.activitytracking.TrackingMetaData
import app.analytics.AnalyticsManager
import app.tracking.PageCatalog
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.Filter
import javax.inject.Inject

class FilterActivity : AppCompatActivity(), FilterFragment.OnFilterResultListener {

    enum class FilterType { SHOP, PARTNER }

    companion object {
        private const val EXTRA_FILTER_TITLE = "de.calrorix.meinbudni.EXTRA_FILTER_TITLE"
        private const val EXTRA_FILTER_TYPE = "de.calrorix.meinbudni.EXTRA_FILTER_TYPE"
        private const val EXTRA_FILTER_PRESELECTED_FILTERS = "de.calrorix.meinbudni.EXTRA_FILTER_PRESELECTED_FILTERS"
        private const val EXTRA_SAVE_FILTER_CLICK_TRACKING = "de.calrorix.meinbudni.EXTRA_SAVE_FILTER_CLICK_TRACKING"
        private const val EXTRA_CANCEL_CLICK_TRACKING = "de.calrorix.meinbudni.EXTRA_CANCEL_CLICK_TRACKING"
        /**
         * Public key under which callers read the selected filters from the result intent, as an
         * ArrayList of parcelable Filter objects.
         */
        const val EXTRA_RESULT_FILTERS = "de.calrorix.meinbudni.EXTRA_RESULT_FILTERS"

        @JvmStatic
        @Suppress("LongParameterList")
        fun createIntent(context: Context, title: String, filterType: FilterType, selectedFilters: List<Filter>?, trackingMetadata: TrackingMetaData?, cancelTrackingMetadata: TrackingMetaData?): Intent {
            val intent = Intent(context, FilterActivity::class.java)
            intent.putExtra(EXTRA_FILTER_TITLE, title)
            intent.putExtra(EXTRA_FILTER_TYPE, filterType)
            // A null selection is stored as an empty list, so the extra is always present and the
            // non-null assertion in preselectedFilters holds for intents built here.
            intent.putParcelableArrayListExtra(EXTRA_FILTER_PRESELECTED_FILTERS, ArrayList(selectedFilters ?: emptyList<Filter>()))
            // Tracking extras are written only when given, so the matching lazy fields read null
            // and the event is skipped.
            trackingMetadata?.let { intent.putExtra(EXTRA_SAVE_FILTER_CLICK_TRACKING, it) }
            cancelTrackingMetadata?.let { intent.putExtra(EXTRA_CANCEL_CLICK_TRACKING, it) }
            return intent
        }
    }

    @Inject
    lateinit var analytics: AnalyticsManager

    private val cancelClickTracking by lazy { intent.getParcelableExtra<TrackingMetaData?>(EXTRA_CANCEL_CLICK_TRACKING) }
    /**
     * The launching intent must carry a FilterType, as createIntent always does; the cast is first
     * evaluated in onCreate.
     */
    private val filterType by lazy { intent.getSerializableExtra(EXTRA_FILTER_TYPE) as FilterType }
    private val preselectedFilters by lazy { intent.getParcelableArrayListExtra<Filter>(EXTRA_FILTER_PRESELECTED_FILTERS)!! }
    private val saveFilterClickTracking by lazy { intent.getParcelableExtra<TrackingMetaData?>(EXTRA_SAVE_FILTER_CLICK_TRACKING) }
    private val title by lazy { intent.getStringExtra(EXTRA_FILTER_TITLE) }

    private val filterListener: ScreenTracker = PageViewTrackerImpl(this)

    override fun onFiltersSelected(selectedFilters: List<Filter>) {
        // The result is set before finish so the caller receives RESULT_OK with the list.
        setResultFilters(selectedFilters)
        saveFilterClickTracking?.let { analytics.trackMetaData(it) }
        finish()
    }

    private fun setResultFilters(list: List<Filter>) {
        val intent = Intent()
        intent.putParcelableArrayListExtra(EXTRA_RESULT_FILTERS, ArrayList(list))
        setResult(RESULT_OK, intent)
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        cancelClickTracking?.let { analytics.trackMetaData(it) }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)

        // Injection fills analytics, which the confirm, back and home paths use, so it must run
        // before any of them.
        BelreniaApplication.appComponent.inject(this)

        // The fragment is added only on the first onCreate; after recreation the
        // restored fragment is kept with its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, FilterFragment.create(title, filterType, preselectedFilters))
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                cancelClickTracking?.let { analytics.trackMetaData(it) }
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        // Chooses the page-view entry by filter type; this runs on every start, so returning to
        // the screen tracks the page again.
        val tracking = when (filterType) {
            FilterType.PARTNER -> PageCatalog.partnerFilter
            FilterType.SHOP -> PageCatalog.branchFilter
        }

        filterListener.track(tracking)
    }
}
