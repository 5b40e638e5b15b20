/*
 * Drives the login form: each setter stores one field and reruns updateLoginEnabled, which derives
 * the birthday and zip errors, pushes them into two subjects and enables the view's buttons
 * according to the current LoginMode. attachView subscribes to both error streams, and only errors
 * that stay unchanged for two seconds and are not ErrorType.NULL reach view.showError on the main
 * thread. login records analytics, may save the identifier, and hands the collected fields to the
 * interactor. It keeps the returned subscription so that detachView can cancel it along with the
 * validation subscription.
 */
package de.calrorix.meinbudni.ui.onboarding

import app.analytics.AnalyticsManager
import app.config.CardNumber
import app.config.UserSettings
import app.deeplink.ShopFormatter
import app.tracking.AnalyticsSection
import app.tracking.TrackingEvents
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.onboarding.LoginMode
import validation.FormValidation
import mainthread.MainScheduler
import rx.subjects.PublishSubject as ShoppingListChangeSubject
import logging.Logger
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import rx.Observable
import rx.Subscription
import rx.lang.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LoginPresenter
@Inject constructor(private val userSettings: UserSettings,
                    private val cardLogin: OnBoardingInteractor,
                    private val analytics: AnalyticsManager) : MvpBasePresenter<OnBoardingView>() {

    private var validationSubscription: Subscription? = null
    private var loginSubscription: Subscription? = null

    // Both subjects receive a value on every recomputation, and ErrorType.NULL stands for "nothing
    // to show" and is filtered out in attachView.
    private val zipCodeErrors = ShoppingListChangeSubject.create<de.calrorix.meinbudni.model.common.ErrorType>()
    private val birthdayErrors = ShoppingListChangeSubject.create<de.calrorix.meinbudni.model.common.ErrorType>()

    private var birthday: LocalDate? = null
    private var zipCode: String? = null
    private var termsAccepted: Boolean = false
    private var privacyAccepted: Boolean = false
    private var password: String? = null
    private var loginMode: LoginMode = LoginMode.LOGIN_PASSWORD
    private var rememberLogin: Boolean = false

    private fun updateLoginEnabled() {
        val theBirthday = birthday

        // A null birthday yields ErrorType.NULL and the EMPTY_BIRTHDAY marker from parseBirthday
        // yields a format error. Any other date is judged by the interactor's mapError, where null
        // means valid.
        val birthdayError = when {
            theBirthday == null -> ErrorType.NULL
            theBirthday == EMPTY_BIRTHDAY -> ErrorType.VALIDATION_BIRTHDAY_FORMAT
            else -> cardLogin.mapError(theBirthday)
        }

        birthdayErrors.onNext(birthdayError ?: ErrorType.NULL)

        // ErrorType.NULL counts as an error here, so an unset birthday keeps the button disabled
        // without any message being shown.
        val hasBirthdayError = birthdayError != null

        val zipError = when {
            // As with the birthday, an empty zip disables login silently, while a malformed one is
            // reported as VALIDATION_ZIP_CODE.
            zipCode.isNullOrEmpty() -> ErrorType.NULL
            !FormValidation.isZipCodeValid(zipCode) -> ErrorType.VALIDATION_ZIP_CODE
            else -> null
        }

        zipCodeErrors.onNext(zipError ?: ErrorType.NULL)

        val hasZipError = zipError != null

        // These are only the consent and remember flags; the re-login modes below ignore them.
        val hasErrors = !privacyAccepted
                || !termsAccepted
                || !rememberLogin

        // For example, in LOGIN_PASSWORD with all three flags set and a password accepted by
        // isValidEmail, the buttons are enabled, while RE_LOGIN_PASSWORD needs only the password
        // check.
        val loginEnabled = when (loginMode) {
            LoginMode.LOGIN_BIRTH_ZIP -> !hasErrors && !hasBirthdayError && !hasZipError
            LoginMode.LOGIN_PASSWORD -> !hasErrors && cardLogin.isValidEmail(password)
            LoginMode.RE_LOGIN_BIRTH_ZIP -> !hasBirthdayError && !hasZipError
            LoginMode.RE_LOGIN_PASSWORD -> cardLogin.isValidEmail(password)
        }

        view?.setButtonsEnabled(loginEnabled)
    }

    fun getMinimumBirthday(): LocalDate {
        // The interactor's passwordMinLength is subtracted from today's date as a number of years.
        return LocalDate.now().minusYears(cardLogin.passwordMinLength.toLong())
    }

    fun getNavigation() = cardLogin.navigation

    // Returns the birthday as epoch milliseconds at UTC midnight, or null when it is unset or the
    // unparsable marker; 2000-01-01 gives 946684800000.
    fun getBirthdayMillis(): Long? {
        return birthday
                ?.takeIf { it != EMPTY_BIRTHDAY }
                ?.atStartOfDay(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
                ?.toInstant()?.toEpochMilli()
    }

    fun isDcBrand() = userSettings.consentState is CardNumber.DeutschlandCard

    fun isPasswordRemembered(): Boolean = userSettings.isPartnerCard

    fun setRememberLogin(rememberLogin: Boolean) {
        this.rememberLogin = rememberLogin

        updateLoginEnabled()
    }

    fun setTermsAccepted(accepted: Boolean) {
        termsAccepted = accepted

        updateLoginEnabled()
    }

    fun setPrivacyAccepted(accepted: Boolean) {
        privacyAccepted = accepted

        updateLoginEnabled()
    }

    fun setPassword(value: String?) {
        password = value

        updateLoginEnabled()
    }

    fun login(input: String, loginMode: LoginMode) {

        if (userSettings.isFirstLaunch) {
            analytics.trackEvent(AnalyticsSection.FIRST_LOGIN)
        }

        analytics.trackMetaData(TrackingEvents.identityConfirmedEvent)

        // A password login the customer asked to remember is offered again by the re-login.
        if (rememberLogin && loginMode == LoginMode.LOGIN_PASSWORD) {
            userSettings.setSavedIdentifier(input)
        }

        // The returned subscription is stored so that detachView can unsubscribe it.
        loginSubscription = cardLogin.registerUser(input, birthday, zipCode, password, view, loginMode)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)

        // The field is cleared so that the next attachView starts from a fresh subscription.
        validationSubscription?.unsubscribe()
        validationSubscription = null

        loginSubscription?.unsubscribe()
        loginSubscription = null
    }

    override fun attachView(view: OnBoardingView) {
        super.attachView(view)

        // Each stream is debounced separately before merging, so a birthday error and a zip error
        // cannot swallow each other, and only the last value after two quiet seconds passes.
        validationSubscription = Observable.merge(
                birthdayErrors.debounce(DEBOUNCE_DURATION.toMillis(), TimeUnit.MILLISECONDS),
                zipCodeErrors.debounce(DEBOUNCE_DURATION.toMillis(), TimeUnit.MILLISECONDS)
        )
                .filter { it != ErrorType.NULL }
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    this.view?.showError(it)
                }
                ) {
                    Logger.error(it)
                }
    }

    private fun setBirthday(value: LocalDate?) {
        birthday = value

        updateLoginEnabled()
    }

    fun setZipCode(value: String?) {
        zipCode = value

        updateLoginEnabled()
    }

    fun formatBirthday(value: Long): String {
        // Any date the formatter hands to the lambda goes through setBirthday, so the button state
        // is recomputed.
        return ShopFormatter.formatEpochMillis(value) {
            setBirthday(it)
        }
    }

    fun parseBirthday(input: String?) {
        // Empty input clears the birthday with no visible error, while unparsable text becomes
        // EMPTY_BIRTHDAY so that a format error is shown.
        val value = if (input.isNullOrEmpty()) {
            null
        } else {
            ShopFormatter.parseDate(input) ?: EMPTY_BIRTHDAY
        }

        setBirthday(value)
    }

    fun setLoginMode(value: LoginMode) {
        // The buttons are not re-evaluated here; the new mode takes effect on the next setter
        // call.
        loginMode = value
    }

    companion object {
        private val DEBOUNCE_DURATION = Duration.ofSeconds(2)
        /**
         * LocalDate.MIN serves as the marker for text that could not be parsed, separate from null
         * for no input.
         */
        private val EMPTY_BIRTHDAY = LocalDate.MIN
    }
}
