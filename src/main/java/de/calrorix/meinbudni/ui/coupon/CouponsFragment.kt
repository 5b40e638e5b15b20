/*
 * Hosts the Compose coupon screen inside a fragment and serves as the listener for its coupon and
 * login-teaser callbacks. Those callbacks become view model calls, navigation and analytics
 * events. onCreate injects the dependencies before any callback reads them. The view model is
 * built lazily through a factory that returns the app component's coupons presenter. onViewCreated
 * triggers a coupon refresh, and onResume records a page view each time the screen returns to the
 * foreground.
 */
package de.calrorix.meinbudni.ui.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import app.analytics.AnalyticsManager
import app.config.CardNumber
import app.config.ServiceUrls
import app.config.UserSettings
import app.tracking.PageCatalog
import app.tracking.TrackingPages
import app.deeplink.ViewUtils
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.coupon.compose.CouponScreen
import de.calrorix.meinbudni.ui.coupon.compose.list.AcardoCouponListener
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep
import de.calrorix.meinbudni.util.delegates.NavigationHelper.createIntent
import de.calrorix.meinbudni.util.delegates.NavigationHelper.navigateTo
import javax.inject.Inject
import theme.AppTheme
import unnamed.registerResultLauncher
import v4.DialogCallbacks
import v4.LoginTeaserListener

class CouponsFragment : Fragment(), DialogCallbacks, AcardoCouponListener, LoginTeaserListener {
    /**
     * These lateinit fields are filled by the inject call in onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userSettings: UserSettings
    @Inject lateinit var configSettings: ServiceUrls
    @Inject lateinit var analytics: AnalyticsManager

    override fun onCouponSelected(coupon: AcardoCoupon, used: Boolean) {
        // The same used flag goes both to the view model and into the tracked overview page.
        viewModel.redeemCoupon(coupon, used)
        analytics.trackMetaData(TrackingPages.couponOverviewPage(coupon, used))
    }

    override fun onLoginClicked() {
        val nav = OnBoardingActivity.createNavigation(OnBoardingStep.WELCOME)
        // When createIntent returns null nothing starts. Otherwise the onboarding activity starts
        // with request code 1.
        createIntent(activity, nav)?.also { startActivityForResult(it, 1) }
    }

    override fun onRegisterClicked() {
        // Users whose consent state is DeutschlandCard are sent to the external registration URL.
        // Everyone else enters onboarding at the register-new-user step.
        if (userSettings.getConsentState() is CardNumber.DeutschlandCard) {
            navigateTo(
                requireActivity(),
                Navigation(
                    url = configSettings.registerUrl,
                    type = Navigation.NavigationType.EXTERNAL_WEB_LINK
                )
            )
        } else {
            val data = bundleOf("de.calrorix.meinbudni.ONBOARDING_TYPE" to OnBoardingStep.REGISTER_NEW_USER)
            navigateTo(activity, Navigation(data, Navigation.NavigationType.ONBOARDING))
        }
    }

    // The login teaser card of the list: its button logs in like the dialog's, its close icon
    // takes the teaser out of the list until the next refresh.
    override fun onLoginClick() = onLoginClicked()

    /**
     * Delegates to the view model, which removes the teaser from the list.
     */
    override fun onCloseClick() = viewModel.hideLoginTeaser()

    /**
     * Built on first use. ViewModelProvider keeps one instance per fragment, so the factory runs
     * only when none is stored yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(CouponViewModel2::class.java)
    }
    /**
     * Created with the fragment itself and reused on each resume.
     */
    private val pageTracker: ScreenTracker = PageViewTrackerImpl(this)

    override fun onCouponClicked(coupon: AcardoCoupon) {
        // The detail screen receives the whole coupon in the bundle under "COUPON_DETAIL".
        navigateTo(requireActivity(), Navigation(bundleOf("COUPON_DETAIL" to coupon), Navigation.NavigationType.COUPON_DETAIL))
        analytics.trackMetaData(TrackingPages.couponNamePage(coupon = coupon))
    }

    //region ----- LIFECYCLE -----
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any code reads the injected fields.
        BelreniaApplication.appComponent.inject(this)
        // Activity result launchers have to be registered before the fragment is started, which is
        // why this happens in onCreate.
        activityLauncher = registerResultLauncher(this)
    }

    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    @OptIn(ExperimentalFoundationApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val composeView = ComposeView(requireContext())
        // Ties disposal of the composition to the view's lifecycle, not the fragment's. A
        // recreated view starts a fresh composition.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            AppTheme {
                // The fragment itself receives both teaser and coupon callbacks.
                CouponScreen(
                    loginTeaserListener = this,
                    acardoCouponListener = this
                )
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Clearing first makes every resume record the coupon overview again.
        pageTracker.clear()
        pageTracker.track(PageCatalog.couponOverview)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyTransparentStatusBar(requireActivity())
        // Runs each time the view is created, including after a return from the back stack.
        viewModel.refreshCoupons()
    }
    //endregion

    class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and returns the presenter for any requested class through an
            // unchecked cast.
            return BelreniaApplication.appComponent.couponsPresenter() as T
        }
    }

    //region ----- COMPANION -----
    companion object {
        /**
         * Takes no arguments, since the fragment reads no arguments bundle.
         */
        fun newInstance() = CouponsFragment()
    }
    //endregion
}
