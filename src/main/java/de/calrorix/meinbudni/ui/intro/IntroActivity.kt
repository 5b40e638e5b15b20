/*
 * Runs the onboarding flow as a paged RecyclerView whose pages come from IntroViewModel and whose
 * back, next and skip callbacks come from StepNavigationAdapter. onCreate inflates the binding,
 * injects dependencies, attaches the scroll listener and snap helper, loads the steps and tracks
 * the first page. Back and next scroll one page from the last visible position, and moving past
 * either end ends the intro. When a scroll settles, the listener updates currentStep and tracks a
 * page view. Ending the intro marks it completed, closes this screen and opens MainActivity.
 */
package de.calrorix.meinbudni.ui.intro

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.ActivityIntroBinding
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.ui.main.MainActivity
import app.analytics.AnalyticsManager
import app.wizard.StepNavigationAdapter
import app.tracking.PageCatalog
import app.tracking.StoreTracking
import viewmodel.IntroViewModel
import javax.inject.Inject

class IntroActivity : AppCompatActivity() {
    @Inject
    lateinit var analytics: AnalyticsManager
    /**
     * The factory ignores modelClass and returns the component's instance through an unchecked
     * cast, so it only works for IntroViewModel; ViewModelProvider keeps the result in this
     * activity's store.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T: ViewModel> create(modelClass: Class<T>): T = (BelreniaApplication.appComponent.introViewModel() as T)
        })[IntroViewModel::class.java]
    }
    private val adapter by lazy {
        StepNavigationAdapter(this::goToPreviousStep, this::goToNextStep, skipStepsListener = {
            // Track onboarding skipped event
            analytics.trackMetaData(StoreTracking.INSTANCE.onboardingSkipped())
            finishIntro()
        })
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityIntroBinding.inflate(layoutInflater) }
    /**
     * Index of the page the user last settled on; starting at 0 lets onCreate track the first page
     * before any scroll.
     */
    private var currentStep = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Gives -1 when no item is visible or the layout manager isn't linear; that
                // differs from any real step, and showCurrentStep then tracks nothing.
                val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
                if (position != currentStep) {
                    currentStep = position
                    showCurrentStep()
                }
            }
        }
    }

    private fun finishIntro() {
        // Completion is recorded before leaving, so the flag is set even though this activity is
        // finished before MainActivity starts.
        viewModel.markCompleted()
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * Back moves one page back instead of closing the screen; on the first page it ends the intro
     * the same way skip does.
     */
    override fun onBackPressed() {
        goToPreviousStep()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection must come before anything reads analytics, which includes showCurrentStep
        // below and the adapter callbacks.
        BelreniaApplication.appComponent.inject(this)
        with(binding.recyclerView) {
            setHasFixedSize(true)
            addOnScrollListener(scrollListener)
            // Snap the pages into place while swiping
            PagerSnapHelper().attachToRecyclerView(this)
            adapter = this@IntroActivity.adapter
        }
        adapter.setItems(viewModel.getSteps())
        // The scroll listener reacts only to scroll state changes, so the initial page needs this
        // explicit call to be tracked.
        showCurrentStep()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listener so the RecyclerView no longer calls back into this finished
        // activity.
        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    private fun goToNextStep() {
        // One past the index from findLastVisibleItemPosition(); past the last index the intro ends instead of scrolling,
        // e.g. 3 steps and findLastVisibleItemPosition() = 2 gives 3 and finishes.
        val nextStep = 1 + (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Track onboarding step completion
        analytics.trackMetaData(StoreTracking.INSTANCE.onboardingStep(nextStep))
        if (nextStep > adapter.getItems().lastIndex) finishIntro()
        else binding.recyclerView.smoothScrollToPosition(nextStep)
    }

    private fun goToPreviousStep() {
        // For example, if the last visible position is 0, this gives -1 and the intro ends.
        val previousStep = (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() - 1
        if (previousStep < 0) finishIntro()
        else binding.recyclerView.smoothScrollToPosition(previousStep)
    }

    private fun showCurrentStep() {
        // Track page view for current onboarding step
        val tracking = when (currentStep) {
            // Only the first three positions map to a page; higher positions and -1 fall to null
            // and are not tracked.
            0 -> PageCatalog.onboardingStep1
            1 -> PageCatalog.onboardingStep2
            2 -> PageCatalog.onboardingStep3
            else -> null
        }
        tracking?.let { analytics.trackPurchase(it) }
    }
}
