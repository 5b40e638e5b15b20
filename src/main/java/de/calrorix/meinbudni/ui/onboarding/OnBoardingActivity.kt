/*
 * Hosts the onboarding flow: it picks the first screen, swaps fragments as its child fragments
 * call the OnBoardingFlowView methods, and ends with RESULT_OK or RESULT_CANCELED. The result
 * carries the onboarding type the activity was started with, which arrives in the intent extra
 * built by createNavigation. Play services are checked before the login screen. When they are
 * missing an error dialog is shown, onActivityResult sets playServicesResolved, and the next
 * onResume rechecks once and moves on to shop selection.
 */
package de.calrorix.meinbudni.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsManager
import app.config.CardNumber
import app.config.ServiceUrls
import app.config.UserSettings
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.onboarding.LoginMode
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.common.BaseActivity
import de.calrorix.meinbudni.ui.common.CameraPermissionResultListener
import de.calrorix.meinbudni.ui.common.NavigationRequestListener
import de.calrorix.meinbudni.ui.shopselection.ShopSelectionFragment
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import javax.inject.Inject

class OnBoardingActivity : BaseActivity(), OnBoardingFlowView, NavigationRequestListener {

    companion object {
        @JvmStatic
        fun createNavigation(type: OnBoardingStep?): Navigation {
            // The key must match the one read in onCreate and written in both result intents; a
            // null type is stored as is and becomes WELCOME when the activity starts.
            return Navigation(bundleOf("de.calrorix.meinbudni.ONBOARDING_TYPE" to type), Navigation.NavigationType.ONBOARDING)
        }
    }

    @Inject lateinit var userSettings: UserSettings
    @Inject lateinit var configSettings: ServiceUrls
    @Inject lateinit var analytics: AnalyticsManager

    /**
     * Set only by the result of the Play services dialog and consumed by the next onResume, so one
     * dialog result causes one recheck.
     */
    private var playServicesResolved: Boolean = false

    /**
     * Never null after onCreate; it picks the fragment shown at start and on close, and is
     * returned to the caller in both result intents.
     */
    private var onboardingType: OnBoardingStep? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_fitssystemwindows)
        BelreniaApplication.appComponent.inject(this)

        onboardingType = intent.getSerializableExtra("de.calrorix.meinbudni.ONBOARDING_TYPE") as OnBoardingStep?
        if (onboardingType == null) {
            onboardingType = OnBoardingStep.WELCOME
        }

        // On recreation the fragment manager restores the current fragment itself, so adding one
        // here again would stack a second copy.
        if (savedInstanceState == null) {

            // A returning user who is logged out (isFirstLaunch false and isLoggedIn false) sees
            // the update screen with system bars hidden; anyone else starts at the fragment for
            // the requested type.
            val initialFragment = if (!userSettings.isFirstLaunch && !userSettings.isLoggedIn) {
                WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
                UpdateFragment.newInstance()
            } else {
                fragmentFor(onboardingType ?: OnBoardingStep.WELCOME)
            }

            supportFragmentManager.beginTransaction().replace(R.id.content, initialFragment).commit()
        }

        analytics.trackActivity(this)
    }

    private fun fragmentFor(type: OnBoardingStep): Fragment {
        // REGISTER_NEW_USER opens registration directly; every other type, WELCOME included, opens
        // the welcome screen with that type.
        return if (OnBoardingStep.REGISTER_NEW_USER == type) RegisterFragment.create() else WelcomeFragment.newInstance(type)
    }

    /**
     * The toolbar's back arrow goes back as the Back key does.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()

        // onActivityResult runs before onResume when the dialog returns; if services are still
        // missing, checkPlayServices shows the dialog again and its result sets the flag anew.
        if (playServicesResolved) {
            playServicesResolved = false
            if (checkPlayServices()) {
                navigateTo(ShopSelectionFragment.newInstance())
            }
        }
    }

    override fun onCloseRequested() {
        // Onboarding counts as finished even when the flow goes on; a user without a card leaves
        // with RESULT_OK, anyone else is sent back to the start fragment.
        userSettings.isOnboardingFinished = true
        if (userSettings.cardNumber is CardNumber.NoCard) {
            finishWithSuccess()
        } else {
            navigateTo(fragmentFor(onboardingType ?: OnBoardingStep.WELCOME))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // The result code is ignored; any return from the dialog triggers the recheck in
            // onResume.
            42 -> playServicesResolved = true
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun checkPlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            // 42 is the request code handled in onActivityResult
            googleAPI.showErrorDialogFragment(this, result, 42)
            return false
        }
        return true
    }

    override fun showLogin() {
        if (checkPlayServices()) {

            with(supportFragmentManager.beginTransaction()) {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                replace(
                    R.id.content,
                    ShopSelectionFragment.newInstance()
                )
                // The commit is allowed even after the state has been saved, but then the
                // transaction is lost if the activity is restored.
                commitAllowingStateLoss()
            }
        }
    }

    override fun showCardNumberInput() {
        navigateTo(CardNumberInputFragment.create())
    }

    override fun showRegistration() {
        // These users register on the web page at configSettings.registerUrl instead of in the
        // app.
        if (userSettings.isDcUser) {
            NavigationHelper.navigateTo(
                this,
                Navigation(0, configSettings.registerUrl, Navigation.NavigationType.EXTERNAL_WEB_LINK)
            )
        } else {
            navigateTo(RegisterFragment.create())
        }
    }

    override fun showRegisterOnline() {
        navigateTo(RegisterOnlineFragment.createFragment())
    }

    override fun onLoginError() = showRegisterOnline()

    override fun showScanner() {
        navigateTo(CardScannerFragment.newInstance())
    }

    /**
     * Unlike finishWithSuccess, this leaves isOnboardingFinished untouched.
     */
    override fun cancelOnboarding() {
        val resultIntent = Intent()
        resultIntent.putExtra("de.calrorix.meinbudni.ONBOARDING_TYPE", onboardingType)
        setResult(Activity.RESULT_CANCELED, resultIntent)
        finish()
    }

    override fun showToast(identifier: String) {
        navigateTo(LoginFragment.newInstance(LoginMode.LOGIN_PASSWORD, identifier))
    }

    override fun showMessage(cardNumber: String) {
        navigateTo(LoginFragment.newInstance(LoginMode.LOGIN_BIRTH_ZIP, cardNumber))
    }

    override fun finishWithSuccess() {
        userSettings.isOnboardingFinished = true
        val resultIntent = Intent()
        resultIntent.putExtra("de.calrorix.meinbudni.ONBOARDING_TYPE", onboardingType)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun attach(callback: CameraPermissionResultListener, session: UserSettings?) {
        requestCameraPermission(callback, session)
    }

}
