package de.calrorix.meinbudni.ui.onboarding

import app.analytics.FacebookAnalyticsTracker
import app.analytics.LoginEvent
import app.config.UserSettings
import de.calrorix.meinbudni.data.push.PushManager
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.onboarding.LoginMode
import de.calrorix.meinbudni.util.delegates.SettingsResetter
import errors.UnauthorizedException
import errors.UserExistsException
import logging.Logger
import login.ActionCodeResult

import retrofit2.Response

import rx.Subscriber

/**
 * Handles the login response.
 *
 * On success the returned access token, customer data, newsletter choice, e-mail address and shop id
 * are stored, the returned push token is registered when push is enabled and the view is told whether
 * an e-mail address is known.
 *
 * On failure an error message is shown. For [LoginMode.LOGIN_PASSWORD] and [LoginMode.LOGIN_BIRTH_ZIP]
 * the logout delegate is reset as well; the re-login modes leave it untouched.
 */
class LoginSubscriber(
    private val loginMode: LoginMode,
    private val userSettings: UserSettings,
    private val loginView: OnBoardingView,
    private val fbAnalyticsTracking: FacebookAnalyticsTracker,
    private val pushManager: PushManager,
    private val logoutDelegate: SettingsResetter
) : Subscriber<Response<ActionCodeResult>>() {

    /**
     * Unauthorized maps to a password validation error, an existing user to an API validation
     * error, and everything else, including a null error, is treated as a network failure.
     */
    override fun onError(error: Throwable?) {
        if (error is UnauthorizedException) {
            loginView.showError(ErrorType.VALIDATION_PASSWORD)
        } else if (error is UserExistsException) {
            loginView.showError(ErrorType.VALIDATION_API_ERROR)
        } else {
            loginView.showError(ErrorType.NETWORK)
        }

        // Only the first-time login modes clear the logout delegate; a failed re-login keeps the
        // existing state so the user stays where they were.
        when (loginMode) {
            LoginMode.LOGIN_PASSWORD, LoginMode.LOGIN_BIRTH_ZIP -> logoutDelegate.reset()
            LoginMode.RE_LOGIN_PASSWORD, LoginMode.RE_LOGIN_BIRTH_ZIP -> {
            }
        }
        Logger.log(error)
    }

    override fun onStart() {
        super.onStart()
        loginView.setLoading(true)
    }

    /**
     * A null response, a non-2xx status and an empty body are all handled the same way:
     * mode-dependent reset plus an API validation error, with nothing stored.
     */
    override fun onNext(myResponse: Response<ActionCodeResult>?) {
        val result = myResponse?.body()
        if (myResponse == null || !myResponse.isSuccessful || result == null) {
            logoutForLoginMode()
            loginView.showError(ErrorType.VALIDATION_API_ERROR)
            return
        }

        //save login information
        userSettings.isUserRegistered = true
        // The login flag is set before any other field, so it is already true even if a later
        // setter throws.
        userSettings.setAccessToken(result.accessToken())

        val customer = result.customer()
        val coreData = customer?.coreData
        val customerType = coreData?.customerType

        //the customer type description is optional
        if (customerType != null && !customerType.typeDescription.isNullOrBlank()) {
            userSettings.setCustomerType(customerType.typeDescription)
        }

        // A missing customer yields false rather than keeping a previous value.
        userSettings.torteNiaParticipant = customer?.isTorteNiaParticipant() ?: false
        // The first name is overwritten even when null, which clears a name stored by an earlier
        // session.
        userSettings.firstName = coreData?.firstName
        val newsletter = result.newsletter()
        if (newsletter != null) {
            userSettings.newsletter = newsletter
            //mark that we already got a newsletter choice from user
            userSettings.newsletterAsked = true
        }

        val emailAdress = customer?.contact?.email
        val hasMailStored = !emailAdress.isNullOrBlank()
        if (hasMailStored) {
            userSettings.setEmail(emailAdress)
        }

        userSettings.setShopId(result.shopId())

        // The Facebook login event is sent only for returning users.
        if (!result.isRegistered) {
            fbAnalyticsTracking.logEvent(LoginEvent())
        }

        //register the returned push token when push is enabled
        if (userSettings.isPushEnabled) {
            // The push token is registered only when push is enabled and the response contains a
            // token; otherwise nothing is registered.
            result.pushToken()?.let { pushToken ->
                pushManager.register(pushToken)
            }
        }

        loginView.showLoginForm()
        // The welcome screen needs a stored e-mail address; a missing or blank address takes the
        // error path instead.
        if (hasMailStored) {
            loginView.showWelcome()
        } else {
            loginView.showError()
        }
        // Called last, after all settings and view updates on the success path.
        logoutDelegate.stopTracking()
    }

    override fun onCompleted() {
    }

    private fun logoutForLoginMode() {
        when (loginMode) {
            LoginMode.LOGIN_PASSWORD, LoginMode.LOGIN_BIRTH_ZIP -> logoutDelegate.reset()
            LoginMode.RE_LOGIN_PASSWORD, LoginMode.RE_LOGIN_BIRTH_ZIP -> {
            }
        }
    }
}
