/*
 * Shows a splash screen and privacy dialog, waits two seconds, asks for notification permission,
 * then runs a consent check. After that it routes to a deep link, onboarding, the intro or the
 * main screen. Every permission outcome ends in checkConsentAndProceed. When consent is required,
 * navigation waits until the dialog view model reports a Closed state. Dependencies must be
 * injected in onCreate before any of this runs, and all background work runs on one IO scope that
 * is cancelled in onDestroy.
 */
package de.calrorix.meinbudni.ui.start

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.UserSettings
import consent.ConsentChecker
import app.deeplink.AppShortcuts
import app.deeplink.DeepLinkRouter
import app.deeplink.NotificationPermissionHelper
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.intro.IntroActivity
import de.calrorix.meinbudni.ui.main.MainActivity
import de.calrorix.meinbudni.ui.main.PrivacyDialogScreen
import de.calrorix.meinbudni.ui.main.PrivacyDialogViewModel
import de.calrorix.meinbudni.ui.onboarding.OnBoardingActivity
import de.calrorix.meinbudni.ui.onboarding.OnBoardingStep
import de.calrorix.meinbudni.util.delegates.NavigationHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartActivity : ComponentActivity() {

    @Inject
    lateinit var userSettings: UserSettings

    @Inject
    lateinit var notificationPermissionHelper: NotificationPermissionHelper

    /**
     * Lazy, so the view model is only built when checkConsentAndProceed first needs it, which is
     * after injection has run.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[PrivacyDialogViewModel::class.java]
    }

    /**
     * Shared by the delayed permission request and the dialog-state collector, so cancelling it in
     * onDestroy stops both.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory ignores modelClass and always hands out the component's
            // PrivacyDialogViewModel, so the unchecked cast only holds when that class is
            // requested.
            val appComponent = BelreniaApplication.appComponent
            val viewModel: PrivacyDialogViewModel = appComponent.getMainViewModel()
            return viewModel as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads userSettings or notificationPermissionHelper, since both
        // are lateinit and would throw if read first.
        BelreniaApplication.appComponent.injectStart(this)

        // Splash sofort entfernen
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setTheme(R.style.SplashScreenThemePostTheme)
        val splashScreen = installSplashScreen()
        // The condition always returns false, so the system splash is dropped at the first frame
        // and SplashContent takes over.
        splashScreen.setKeepOnScreenCondition { shouldKeepSplashOnScreen() }

        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())

        setContent {
            SplashContent()
            PrivacyDialogScreen()
        }

        // Callbacks für die Benachrichtigungsberechtigung registrieren
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionHelper.registerForActivity(
                this,
                onPermissionGranted = {
                    checkConsentAndProceed()
                },
                onPermissionDenied = {
                    checkConsentAndProceed()
                },
                onPermissionRequiresSettings = {
                    checkConsentAndProceed()
                }
            )
        }

        // Starte Coroutine nach dem Aufbau der UI
        coroutineScope.launch {
            // The two-second pause leaves the Compose splash visible. The request is then switched
            // to the main thread because it works with the activity.
            delay(2000)
            withContext(Dispatchers.Main) {
                requestNotificationPermission()
            }
        }
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    private fun shouldKeepSplashOnScreen(): Boolean {
        return false
    }

    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionHelper.checkAndRequestPermission(this) {
                checkConsentAndProceed()
            }
        } else {
            // Vor Android 13
            notificationPermissionHelper.requestPermissionWithDialog(
                this,
                onPermissionGranted = {
                    checkConsentAndProceed()
                },
                onPermissionDenied = {
                    checkConsentAndProceed()
                }
            )
        }
    }

    private fun checkConsentAndProceed() {
        if (ConsentChecker.isConsentRequired(this)) {
            viewModel.openPage(
                PrivacyDialogViewModel.DialogPage.Cookie,
                true
            )

            // Warte bis der Dialog geschlossen wurde
            coroutineScope.launch {
                // Runs on the IO scope and calls proceedToNextScreen each time a Closed state is
                // collected. Collection lasts until the scope is cancelled.
                viewModel.getState().collectLatest { state ->
                    if (state is PrivacyDialogViewModel.DialogState.Closed) {
                        proceedToNextScreen()
                    }
                }
            }
        } else {
            proceedToNextScreen()
        }
    }

    fun proceedToNextScreen() {
        val appComponent = BelreniaApplication.appComponent
        val appSettings = appComponent.getConfigSettings()
        val sessionStore = appComponent.getUserSettings()

        // Behandle Deep Links
        val handled = DeepLinkRouter.handleDeepLink(this, appSettings, sessionStore)

        // Falls kein Deep Link behandelt wurde, navigiere zum normalen Flow
        if (!handled) {
            // Onboarding is shown only when it was neither finished nor skipped. For example,
            // finished=false and skipped=true leads to the main or intro screen.
            if (!appComponent.getUserSettings().isOnboardingFinished() && !appComponent.getUserSettings().isOnBoardingSkipped()) {
                openOnBoarding()
            } else {
                navigateToMainOrIntro()
            }
        }

        // Aktualisiere App-Shortcuts
        if (appComponent.getUserSettings().isLoggedIn()) {
            AppShortcuts.addCardShortcut(this)
        } else {
            AppShortcuts.removeDynamicShortcuts(this)
        }
    }

    fun openOnBoarding() {
        val intent = NavigationHelper.createIntent(this, OnBoardingActivity.createNavigation(OnBoardingStep.WELCOME))
        intent?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Request code 1 is the value onActivityResult checks to tell onboarding results
            // apart.
            startActivityForResult(it, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an onboarding result that carries a data intent continues to the main or intro
        // screen. Any other result just closes this activity.
        if (data == null || requestCode != 1) {
            finish()
        } else {
            navigateToMainOrIntro()
        }
    }

    fun navigateToMainOrIntro() {
        // finish only marks this activity to close, so the startActivity call below still runs.
        // Calling finish first keeps this screen out of the back stack.
        finish()
        val intent = if (userSettings.shouldShowIntro()) {
            Intent(this, IntroActivity::class.java)
        } else {
            Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
    }

    @Composable
    private fun SplashContent() {
        AnimatedVisibility(visible = true) {
            // The visibility is fixed to true, so the splash content is always shown inside the
            // animation wrapper.
            SplashScreenKt.SplashScreen(currentComposer, 0)
        }
    }

    companion object
}
