/*
 * Shows the self-checkout FAQ as a list under a collapsing app bar. In onCreate the screen sets up
 * the toolbar and recycler, starts collecting the view model's item and title flows, and only then
 * asks the view model to load FAQ content for the flag taken from the intent. A tapped item is
 * sent back to the view model to toggle, and the updated list comes back through the same flow
 * into the adapter. Both app bar offset listeners are attached only between onStart and onStop.
 * Callers open this screen through createNavigation, which stores the flag under the same extra
 * key that is read here.
 */
package de.calrorix.meinbudni.ui.selfcheckout.faq

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.google.android.material.appbar.AppBarLayout
import app.binding.FaqBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import de.calrorix.meinbudni.util.provideViewModel
import ui.extensions.bindAdapter
import ui.extensions.launchWhenState
import ui.extensions.syncToolbarHeight
import faq.viewmodel.FaqViewModel
import faq.adapter.FaqAdapter
import kotlin.math.abs
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.tracking.ScanGoStates
import app.deeplink.ViewUtils
import app.deeplink.setupToolbarFull
import app.ui.widgets.FullscreenAppBarListener

class ScoFaqActivity : AppCompatActivity() {

    private val viewModel: FaqViewModel by lazy {
        provideViewModel { BelreniaApplication.appComponent.faqViewModel() }
    }
    private val tracker: ScreenTracker = PageViewTrackerImpl(this)
    /**
     * The lazy is not synchronized, so it relies on being read only from the main thread. Its
     * first read is setContentView in onCreate, so the listeners and collectors that use it later
     * get the same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FaqBinding.inflate(layoutInflater) }
    private val adapter: FaqAdapter by lazy {
        FaqAdapter(::onItemClicked)
    }
    /**
     * If the extra is missing, this is false.
     */
    private val smaragdCi: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_SMARAGD_CI, false)
    }
    private val scrollTracker: FullscreenAppBarListener by lazy {
        FullscreenAppBarListener(this, ViewUtils.getStatusBarHeight(this), false)
    }

    // Switches the title and back icon to dark colors once the app bar is fully collapsed.
    private val offsetListener: AppBarLayout.OnOffsetChangedListener by lazy {
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarLayout?.let { layout ->
                val totalScrollRange = layout.totalScrollRange
                // For example, with totalScrollRange 300 an offset of -300 counts as collapsed and
                // -120 does not. If the range is 0, every offset counts as collapsed.
                if (abs(verticalOffset) >= totalScrollRange) {
                    binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.darkgrey))
                    binding.toolbar.navigationIcon?.setTint(ContextCompat.getColor(this, R.color.azur))
                } else {
                    binding.titleText.setTextColor(-0x1)
                    binding.toolbar.navigationIcon?.setTint(-0x1)
                }
            }
        }
    }

    /**
     * Collection starts before loadFaq is called, so whatever the load emits reaches the adapter
     * and the headline.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeFlows()
        viewModel.loadFaq(smaragdCi)
        tracker.track(ScanGoStates.faqState)
    }

    override fun onStart() {
        super.onStart()
        // These adds are paired with the removes in onStop, so each listener stays registered only
        // once across repeated start and stop cycles.
        binding.appBar.addOnOffsetChangedListener(scrollTracker)
        binding.appBar.addOnOffsetChangedListener(offsetListener)
    }

    override fun onStop() {
        binding.appBar.removeOnOffsetChangedListener(scrollTracker)
        binding.appBar.removeOnOffsetChangedListener(offsetListener)
        super.onStop()
    }

    /**
     * The back press always finishes this activity after navigateUp, whatever the helper does.
     */
    override fun onBackPressed() {
        NavigationHelper.navigateUp(this)
        finish()
    }

    private fun setupViews() {
        binding.toolbar.setupToolbarFull(
            activity = this,
            showHomeAsUp = true,
            iconRes = R.drawable.ic_arrow_back_white,
        )
        // the layout's own title text is the toolbar's title
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The toolbar arrow only finishes. Unlike a back press, it never calls NavigationHelper.
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.collapsingToolbar.syncToolbarHeight(binding.contentView)
        binding.detailsRecycler.bindAdapter(adapter, this)
    }

    private fun observeFlows() {
        // Each emission replaces the adapter's entire item list.
        launchWhenState(Lifecycle.State.CREATED) { viewModel.faqItems.collect { adapter.items = it } }
        launchWhenState(Lifecycle.State.CREATED) { viewModel.faqTitle.collect { binding.headlineText.setText(it) } }
    }

    /**
     * The index comes from the adapter. The toggled state reaches the screen only through
     * faqItems.
     */
    private fun onItemClicked(index: Int) {
        viewModel.toggleFaqItem(index)
    }

    companion object {
        private const val EXTRA_SMARAGD_CI = "de.calrorix.meinbudni.EXTRA_SMARAGD_CI"

        /**
         * The bundle key must match the extra read by smaragdCi, or the flag falls back to false.
         */
        fun createNavigation(smaragdCi: Boolean): Navigation = Navigation(
            bundleOf(
                EXTRA_SMARAGD_CI to smaragdCi,
            ),
            Navigation.NavigationType.SCO_FAQ,
        )
    }
}
