/*
 * Runs the self-checkout onboarding as a four-page pager with tabs, next, back, skip and finish
 * controls. onStart connects the adapter, the page callback and the tab mediator, and onStop
 * disconnects them. Each page selection calls updateNavigation, which switches the controls and
 * rebinds the skip/cancel text to the new position. Every navigation action first sends an
 * analytics event chosen by the current position and then moves the pager or leaves. Finishing
 * clears the onboarding setting and opens the branch scan screen.
 */
package de.calrorix.meinbudni.ui.selfcheckout.onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsManager
import app.config.UserSettings
import app.deeplink.ViewUtils
import app.deeplink.setupToolbarFull
import app.tracking.ScanGoScreens
import com.google.android.material.tabs.TabLayoutMediator
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.remote.CustomerRepository
import app.binding.ActivityScoOnboardingBinding
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class ScoOnboardingActivity : AppCompatActivity() {
    /**
     * Built without synchronization; every use shown runs in lifecycle or click callbacks on the
     * main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityScoOnboardingBinding.inflate(layoutInflater) }

    @Inject lateinit var userSettings: UserSettings
    @Inject lateinit var nexloyRepository: CustomerRepository
    @Inject lateinit var analytics: AnalyticsManager

    /**
     * Lazy, so the repository is read only after onCreate's injection; first use is in onStart,
     * and the login state is then fixed for this adapter.
     */
    private val pagerAdapter by lazy { OnboardingPagerAdapter(this, nexloyRepository.isLoggedIn()) }
    private val pageChangeListener by lazy { object : ViewPager2.OnPageChangeCallback() { override fun onPageSelected(position: Int) { updateNavigation(position) } } }
    /**
     * The empty configure callback leaves the tabs without text or icons, so they act only as page
     * indicators.
     */
    private val tabLayoutMediator by lazy { TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> } }

    private fun goToNextPage() {
        val viewPager = binding.viewPager
        val current=viewPager.currentItem

        // Positions 2 and 3 both map to payNext.
        val page=when(current){
            0-> ScanGoScreens.onboardingNext
            1-> ScanGoScreens.addArticleNext
            2->ScanGoScreens.payNext
            else-> ScanGoScreens.payNext
        }
        analytics.trackMetaData(page)
        // The clamp keeps the pager on the last page; from page 3, min(3, 4) gives 3.
        viewPager.setCurrentItem(min(pagerAdapter.lastPosition, viewPager.currentItem + 1), true)
    }

    // On the last page the tabs and the next button give way to the start button
    private fun updateNavigation(position: Int) {
        val isLastPage = position == pagerAdapter.lastPosition
        binding.tabLayout.visibility = if (isLastPage) View.GONE else View.VISIBLE
        binding.floatingButton.visibility = if (isLastPage) View.GONE else View.VISIBLE
        binding.onboardingButton.visibility = if (isLastPage) View.VISIBLE else View.GONE
        // The listener is set again on each selection because it captures this position and
        // isLastPage.
        binding.titleText.setOnClickListener { onPageButtonClick(position,this,isLastPage,binding,it) }
        binding.titleText.setText(if (isLastPage) R.string.onboarding_sco_cancel else R.string.onboarding_sco_skip)
    }

    private fun goToPreviousPage() {
        val viewPager = binding.viewPager
        // Clamps at the first page; from page 0, max(0, -1) gives 0.
        viewPager.setCurrentItem(max(0, viewPager.currentItem - 1), true)
    }

    /**
     * The toolbar arrow also ends here through onSkipClick, so it sends the same back events.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val viewPager = binding.viewPager
        val current=viewPager.currentItem

        val page=when(current){
            0-> ScanGoScreens.onboardingBack
            1-> ScanGoScreens.addArticleBack
            2->ScanGoScreens.payBack
            else-> ScanGoScreens.finishPurchaseBack
        }

        analytics.trackMetaData(page)

        // On the first page, back leaves the onboarding; on any other page it moves one page back.
        if (viewPager.currentItem == 0) {
            NavigationHelper.navigateUp(this)
            finish()
        } else {
            goToPreviousPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onStart, where pagerAdapter reads the injected repository.
        BelreniaApplication.appComponent.inject(this)
        ViewUtils.applyTransparentStatusBar(this)

        // Assigned after the helper call, so this color replaces any status bar color the helper
        // set.
        window.statusBarColor = ContextCompat.getColor(this, R.color.sco_onboarding_background)

        setContentView(binding.root)

        binding.toolbar.apply {
            setupToolbarFull(this@ScoOnboardingActivity, showHomeAsUp = true, homeEnabled = true, iconRes = R.drawable.ic_arrow_back_azur)
            this@ScoOnboardingActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
            setNavigationOnClickListener { onSkipClick(this@ScoOnboardingActivity,it) }
        }

        binding.floatingButton.setOnClickListener { onNextClick(this,it) }
        binding.onboardingButton.setOnClickListener { onFinishClick(this,it) }
    }

    override fun onStart() {
        super.onStart()

        // The adapter must be set before tabLayoutMediator.attach(), which throws if the
        // ViewPager2 has no adapter.
        binding.viewPager.apply {
            adapter = pagerAdapter
            registerOnPageChangeCallback(pageChangeListener)
        }
        tabLayoutMediator.attach()
    }

    override fun onStop() {
        // Undoes onStart before super.onStop(), so the next onStart can set the adapter, register
        // the callback and attach the mediator again.
        binding.viewPager.apply {
            adapter = null
            unregisterOnPageChangeCallback(pageChangeListener)
        }
        tabLayoutMediator.detach()
        super.onStop()
    }

    private companion object {
        fun onSkipClick(activity: ScoOnboardingActivity, view: View) {
            activity.onBackPressed()
        }

        fun onNextClick(activity: ScoOnboardingActivity, view: View) {
            activity.goToNextPage()
        }
        fun onFinishClick(activity: ScoOnboardingActivity, view: View) {
            // Called as the onboarding finishes, so it is not shown again.
            activity.userSettings.setShowScoOnboarding(false)
            // Tracking and finish() follow the navigation call, so the onboarding is closed after
            // the scan screen is requested.
            NavigationHelper.navigateTo(activity, Navigation(Navigation.NavigationType.SCO_BRANCH_SCAN))
            activity.analytics.trackMetaData(ScanGoScreens.finishPurchaseStart)
            activity.finish()
        }

        /**
         * Handles the titleText button, which reads skip on most pages and cancel on the last one.
         */
        fun onPageButtonClick(position: Int, activity: ScoOnboardingActivity, isLastPage: Boolean, binding: ActivityScoOnboardingBinding, it: View?) {

            val page=when(position){
                0-> ScanGoScreens.onboardingSkip
                1-> ScanGoScreens.addArticleSkip
                2->ScanGoScreens.paySkip
                else-> ScanGoScreens.finishPurchaseCancel
            }
            activity.analytics.trackMetaData(page)


            // Cancel on the last page closes the screen without the setShowScoOnboarding(false)
            // call that onFinishClick makes.
            if (isLastPage) {
                activity.finish()
            } else {
                // Skipping jumps to the last page; the page callback then runs updateNavigation,
                // which shows the start button.
                binding.viewPager.setCurrentItem(activity.pagerAdapter.lastPosition, true)
            }
        }
    }
}
