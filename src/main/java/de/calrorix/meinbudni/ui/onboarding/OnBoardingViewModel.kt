/*
 * Validates card input and runs the remote card check and authentication through
 * DeutschlandCardRepository for the onboarding screens. Each request subscribes on the IO
 * scheduler, delivers its result on the main scheduler and reports the outcome through callbacks
 * on the passed view. The Subscription is returned so the caller can cancel it. login normalizes a
 * code through DeutschlandCardFormatter and then follows the same path as register. Successful
 * responses update UserSettings before the view is notified.
 */
package de.calrorix.meinbudni.ui.onboarding

import app.analytics.FacebookAnalyticsTracker
import app.analytics.LoginEvent
import app.config.ServiceUrls
import app.config.UserSettings
import app.cards.DeutschlandCardFormatter
import logging.Logger
import schedulers.IoScheduler
import mainthread.MainScheduler
import de.calrorix.meinbudni.data.remote.DeutschlandCardRepository
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.onboarding.LoginMode
import de.calrorix.meinbudni.model.onboarding.remote.DeutschlandCardAuthResponse
import de.calrorix.meinbudni.model.onboarding.remote.DeutschlandCardNumberCheckResponse
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.util.delegates.SettingsResetter
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.HttpException
import rx.Subscription
import rx.lang.kotlin.subscribeBy

class OnBoardingViewModel @Inject
internal constructor(private val repository: DeutschlandCardRepository,
                     private val userSettings: UserSettings,
                     private val fbAnalyticsTracking: FacebookAnalyticsTracker,
                     private val logoutDelegate: SettingsResetter,
                     private val config: ServiceUrls
) : OnBoardingInteractor {
    // True only for non-null text of at least ten characters: '123456789' fails, '1234567890'
    // passes.
    override fun isValidPassword(password: String?): Boolean {
        return password != null && password.length >= 10
    }

    private val minimumAge = 16

    override fun login(code: String, view: OnBoardingLoginPresenterView): Subscription? {
        // If the formatter cannot produce a number, the view gets the failure callback, no request
        // is made and null is returned.
        val number = DeutschlandCardFormatter.formatCardNumber(code)
        return if (number != null) {
            register(number, view)
        } else {
            view.onRegisterClicked()
            null
        }
    }

    // Null means the birth date passes the formatter's minimum-age check; otherwise the 16-year
    // error type is returned.
    override fun mapError(date: LocalDate): ErrorType? =
            if (!DeutschlandCardFormatter.isAtLeastMinAge(date)) {
                ErrorType.VALIDATION_BIRTHDAY_MIN_AGE_16
            } else {
                null
            }

    override fun isValidEmail(email: String?): Boolean {
        return email != null && email.length == 4
    }

    override fun getPasswordMinLength(): Int {
        return minimumAge
    }

    override fun register(text: String, view: OnBoardingLoginPresenterView): Subscription? {
        // User has not input a valid card number
        if (!DeutschlandCardFormatter.isValidCardNumber(text)) {
            // Rejected input never reaches the network, and returning null leaves the caller
            // nothing to cancel.
            view.onRegisterClicked()
            return null
        }

        // Puts the view into its loading state before the request is subscribed.
        view.onLoginClicked()
        return repository.checkCardNumber(text)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribeBy(
                        onSuccess = {
                            if ((it as DeutschlandCardNumberCheckResponse).isValid()) {
                                // A valid card clears the stored card number and city and sets
                                // isExpired before the entered text goes to showPasswordError. An
                                // invalid card, or any error (logged first), ends in
                                // onRegisterClicked.
                                userSettings.resetCardNumber()
                                userSettings.city = ""
                                userSettings.isExpired = true
                                view.showPasswordError(text)
                            } else {
                                view.onRegisterClicked()
                            }
                        },
                        onError = { e ->
                            Logger.logError(e)
                            view.onRegisterClicked()
                        }
                )
    }

    // Points to the forgotten-password URL from ServiceUrls, opened as an external web link.
    override fun getNavigation(): Navigation =
            Navigation(type = Navigation.NavigationType.EXTERNAL_WEB_LINK,
                    url = config.forgottenPasswordUrl)

    override fun registerUser(identifier: String,
                              birthDate: LocalDate?,
                              zip: String?,
                              password: String?,
                              view: OnBoardingView,
                              loginMode: LoginMode): Subscription? {
        // Birth-date modes send the ISO date and ZIP joined by '|'; for example, 1990-05-17 and
        // 20095 give '1990-05-17|20095'. A null date or ZIP appears as the text null. Every other
        // mode sends the password, or an empty string if it is null.
        val pw = when (loginMode) {
            LoginMode.LOGIN_BIRTH_ZIP,
            LoginMode.RE_LOGIN_BIRTH_ZIP -> "${birthDate?.format(DateTimeFormatter.ISO_LOCAL_DATE)}|$zip"
            else -> {
                password ?: ""
            }
        }

        // On success, the auth token and the identifier parsed as a Long are stored, and several
        // consent and preference flags are reset. A login event is logged, then view.showError()
        // is called without arguments and tracking is stopped.
        return repository.authenticate(identifier, pw)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribeBy(
                        onSuccess = {
                            userSettings.dcToken = (it as DeutschlandCardAuthResponse).authToken
                            userSettings.setCardNumber(identifier.toLong())
                            userSettings.isMarked = true
                            userSettings.hasConsent = false
                            userSettings.weeklyTransactionPreference = null
                            userSettings.isAgeConfirmed = false
                            userSettings.isExpired = true
                            fbAnalyticsTracking.logEvent(LoginEvent())

                            view.showError()
                            logoutDelegate.stopTracking()
                        },
                        onError = { e ->
                            val errorCode = (e as? HttpException)?.code()
                            val errorType = when (errorCode) {
                                // No HTTP code means the failure was not an HttpException, so it
                                // is reported as a network error.
                                null -> ErrorType.NETWORK
                                // 401 maps to a password validation error, and any other HTTP
                                // status maps to a general error.
                                401 -> ErrorType.VALIDATION_PASSWORD
                                else -> ErrorType.GENERAL_ERROR
                            }
                            view.showError(errorType)
                            if (loginMode == LoginMode.LOGIN_PASSWORD || loginMode == LoginMode.LOGIN_BIRTH_ZIP) {
                                // Settings are reset on failure only for LOGIN_PASSWORD and
                                // LOGIN_BIRTH_ZIP, so RE_LOGIN_BIRTH_ZIP, for example, leaves them
                                // as they are.
                                logoutDelegate.reset()
                            }
                        }
                )
    }

    companion object CardLoginInteractorCompanion {
    }
}
