/*
 * Hosts the search screen by reading the start mode, the search configuration and optional
 * tracking data from the launching intent, and handing them to a SearchFragment that it creates
 * only once. It also wires a floating card button that opens the card screen and logs an analytics
 * page, and it forwards activity results to a single registered listener. The companion object is
 * the way in: it either builds a Navigation carrying the start mode and configuration, or starts
 * the activity directly with the same extras plus the optional tracking ones.
 */
package de.calrorix.meinbudni.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.activitytracking.Tracking
import app.activitytracking.TrackingMetaData
import app.analytics.AnalyticsManager
import app.config.UserSettings
import app.search.SyvoLiaSearchConfiguration
import app.search.SearchConfiguration
import app.tracking.TrackingPages.navigationPage
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.ActivityResultHost
import de.calrorix.meinbudni.ui.common.ActivityResultListener
import de.calrorix.meinbudni.ui.common.BaseActivity
import de.calrorix.meinbudni.ui.main.updateCardButton
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import javax.inject.Inject

class SearchActivity : BaseActivity(), ActivityResultHost {

    private lateinit var cardBtn: FloatingActionButton
    /**
     * An explicit start-mode extra wins. Without one, an intent whose data string equals
     * SHORTCUTS_PRODUCT_SCAN_ID selects SCAN_SHORTCUT, and anything else selects DEFAULT. Being
     * lazy, the intent is first read when onCreate builds the fragment.
     */
    private val startOption: SearchMode by lazy {
        (intent.getSerializableExtra(EXTRA_START_OPTION) as? SearchMode)
            ?: if (intent.dataString == SHORTCUTS_PRODUCT_SCAN_ID)
                SearchMode.SCAN_SHORTCUT
            else
                SearchMode.DEFAULT
    }
    /**
     * A missing extra, or one that is not a SearchConfiguration, falls back to a fresh
     * SyvoLiaSearchConfiguration.
     */
    private val searchConfiguration: SearchConfiguration by lazy {
        (intent.getParcelableExtra<Parcelable>(EXTRA_SEARCH_CONFIGURATION) as? SearchConfiguration)
            ?: SyvoLiaSearchConfiguration()
    }
    /**
     * Each of these three tracking values is null when the extra is absent, because launch only
     * puts them when they are non-null and createNavigation never puts them.
     */
    private val pageTracking: Tracking? by lazy {
        intent.getParcelableExtra<Tracking>(EXTRA_PAGE_TRACKING)
    }
    private val addToShoppingListClickTracking: TrackingMetaData? by lazy {
        intent.getParcelableExtra<TrackingMetaData>(EXTRA_ADD_TO_SHOPPING_LIST_CLICK_TRACKING)
    }
    private val removeFromShoppingListClickTracking: TrackingMetaData? by lazy {
        intent.getParcelableExtra<TrackingMetaData>(EXTRA_REMOVE_FROM_SHOPPING_LIST_CLICK_TRACKING)
    }

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var analytics: AnalyticsManager

    /**
     * Holds only one listener, so a later call to setActivityResultListener replaces the earlier
     * one.
     */
    private var activityResultListener: ActivityResultListener? = null

    override fun setActivityResultListener(onActivityResultListener: ActivityResultListener) {
        this.activityResultListener = onActivityResultListener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_product)
        // Injection has to happen before updateCardButton below reads userSettings, or the
        // lateinit access throws.
        BelreniaApplication.appComponent.inject(this)
        cardBtn = findViewById(R.id.cardBtn)!!
        cardBtn.setOnClickListener(::onCardButtonClicked)
        updateCardButton(cardBtn, userSettings)

        // After recreation the fragment manager restores the fragment in R.id.content, so a new
        // one is built only when none exists; otherwise a second fragment would be added with
        // fresh arguments.
        var fragment = supportFragmentManager.findFragmentById(R.id.content)
        if (fragment == null) {
            fragment = SearchFragment.FACTORY.newInstance(
                startOption,
                searchConfiguration,
                pageTracking, addToShoppingListClickTracking, removeFromShoppingListClickTracking
            )
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
        }
    }

    private fun onCardButtonClicked(view: View) {
        NavigationHelper.navigateTo(this, Navigation(Navigation.NavigationType.CARD))
        // navigationPage may yield null, and in that case nothing is tracked. Navigation starts
        // before the tracking call.
        Navigation.NavigationType.CARD.navigationPage().also { it?.let(analytics::trackMetaData) }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arriving while no listener is set are passed to super only and then dropped.
        activityResultListener?.onHostActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Only the start mode and the configuration go into the bundle, so a search opened this
         * way has no tracking extras and falls back on the defaults in the lazy properties.
         */
        fun createNavigation(
            startOption: SearchMode?,
            config: SearchConfiguration?
        ): Navigation {
            val extras = bundleOf(
                EXTRA_START_OPTION to startOption,
                EXTRA_SEARCH_CONFIGURATION to config
            )
            return Navigation(extras, Navigation.NavigationType.SEARCH)
        }

        @JvmStatic
        fun start(context: Context, startOption: SearchMode?, config: SearchConfiguration?) {
            launch(context, startOption, config)
        }

        @JvmStatic
        fun startWithTracking(context: Context, startOption: SearchMode?, config: SearchConfiguration?, bundle: Bundle?, pageTracking: Tracking?) {
            launch(context, startOption, config, bundle, pageTracking)
        }

        /**
         * The start option and config extras are always put, even when null, while the tracking
         * extras are added only when present. The bundle is passed as the startActivity options
         * argument, not as extras.
         */
        fun launch(
            context: Context,
            startOption: SearchMode? = null,
            config: SearchConfiguration? = null,
            bundle: Bundle? = null,
            pageTracking: Tracking? = null,
            addTracking: TrackingMetaData? = null,
            removeTracking: TrackingMetaData? = null
        ) {
            context.startActivity(
                Intent(context, SearchActivity::class.java).apply {
                    putExtra(EXTRA_START_OPTION, startOption)
                    putExtra(EXTRA_SEARCH_CONFIGURATION, config)
                    pageTracking?.let { putExtra(EXTRA_PAGE_TRACKING, it) }
                    addTracking?.let { putExtra(EXTRA_ADD_TO_SHOPPING_LIST_CLICK_TRACKING, it) }
                    removeTracking?.let { putExtra(EXTRA_REMOVE_FROM_SHOPPING_LIST_CLICK_TRACKING, it) }
                }, bundle)
        }

        private const val EXTRA_START_OPTION = "de.calrorix.meinbudni.EXTRA_START_OPTION"
        private const val EXTRA_SEARCH_CONFIGURATION = "de.calrorix.meinbudni.EXTRA_SEARCH_CONFIGURATION"
        private const val EXTRA_PAGE_TRACKING = "de.calrorix.meinbudni.EXTRA_PAGE_TRACKING"
        private const val EXTRA_ADD_TO_SHOPPING_LIST_CLICK_TRACKING = "de.calrorix.meinbudni.EXTRA_ADD_TO_SHOPPING_LIST_CLICK_TRACKING"
        private const val EXTRA_REMOVE_FROM_SHOPPING_LIST_CLICK_TRACKING = "de.calrorix.meinbudni.EXTRA_REMOVE_FROM_SHOPPING_LIST_CLICK_TRACKING"
        private const val SHORTCUTS_PRODUCT_SCAN_ID = "shortcut_product_scan"
    }
}
