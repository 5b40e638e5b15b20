/*
 * Collects registration input into a mutable RegistrationData. Each onXChanged handler stores the
 * value, pushes it into a per-field subject, attaches a debounced validator to that subject once,
 * and recomputes the submit state. Submitting requires FormValidation to accept the data, three
 * consent flags, and either no promo code or one the server has confirmed. Promo codes move from
 * applyActionCode (entry) to validatePromoCode (server check), and the last confirmed code is
 * remembered so that retyping it restores its OK state. submitRegistration chains registration,
 * login, follow-up handlers and code redemption on the IO scheduler into a LoginSubscriber. All
 * subscriptions share one CompositeSubscription that detachView clears.
 */
package de.calrorix.meinbudni.ui.onboarding

import app.analytics.AnalyticsManager
import app.analytics.FacebookAnalyticsTracker
import app.config.UserSettings
import app.deeplink.NetworkUtils
import app.deeplink.ShopFormatter
import login.ActionCodeResult
import app.tracking.AnalyticsSection
import app.tracking.TrackingEvents
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.data.push.PushManager
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.account.remote.ResultMsg
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.common.SalutationType
import de.calrorix.meinbudni.model.onboarding.LoginMode
import de.calrorix.meinbudni.model.onboarding.remote.RegistrationData
import de.calrorix.meinbudni.util.delegates.SettingsResetter
import errors.ApiException
import mainthread.MainScheduler
import validation.FormValidation
import schedulers.IoScheduler
import rx.subjects.PublishSubject as ShoppingListChangeSubject
import logging.Logger
import org.threeten.bp.LocalDate
import retrofit2.Response
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ui.common.errors.BirthdayValidator
import ui.common.errors.CityValidator
import ui.common.errors.EmailValidator
import ui.common.errors.FirstNameValidator
import ui.common.errors.HouseNumberValidator
import ui.common.errors.LastNameValidator
import ui.common.errors.NewPasswordRepeatAction
import ui.common.errors.PasswordStrengthValidator
import ui.common.errors.StreetValidator
import ui.common.errors.ZipCodeValidator

class RegistrationPresenter @Inject constructor(private val nexloyRepository: CustomerRepository,
                                                private val belreniaRepository: BelreniaRepository,
                                                private val userSettings: UserSettings,
                                                private val fbAnalyticsTracking: FacebookAnalyticsTracker,
                                                private val pushManager: PushManager,
                                                private val logoutDelegate: SettingsResetter,
                                                private val analytics: AnalyticsManager) : MvpBasePresenter<OnBoardingBonusView>() {

    /**
     * Immutable snapshot of a promo code: isOk holds only when a resultMsg is present with the OK
     * code, and lastValidActionCode keeps a copy of the most recent OK state.
     */
    data class ActionPromoCode(val actionCode: String, val resultMsg: ResultMsg? = null, val lastValidActionCode: ActionPromoCode? = null) {
        val isOk: Boolean
            get() = resultMsg?.result == ResultMsg.Code.OK
    }

    private val subscriptions = CompositeSubscription()
    /**
     * Keyed by subject, so that validateAndSubscribe gives each field at most one live debounced
     * validator; once detachView clears the composite, these entries count as unsubscribed and are
     * recreated on the next change.
     */
    private val validationSubscriptions = mutableMapOf<Observable<*>, Subscription>()
    private val passwordSubject = ShoppingListChangeSubject.create<String>()
    private val passwordConfirmationSubject = ShoppingListChangeSubject.create<Pair<String, String>>() // (New password, repeated password)
    private val streetSubject = ShoppingListChangeSubject.create<String>()
    private val emailSubject = ShoppingListChangeSubject.create<String>()
    private val firstNameSubject = ShoppingListChangeSubject.create<String>()
    private val lastNameSubject = ShoppingListChangeSubject.create<String>()
    private val houseNumberSubject = ShoppingListChangeSubject.create<String>()
    private val zipCodeSubject = ShoppingListChangeSubject.create<String>()
    private val citySubject = ShoppingListChangeSubject.create<String>()
    private val birthdaySubject = ShoppingListChangeSubject.create<LocalDate>()
    private var registrationData = RegistrationData()
    private var birthday: LocalDate? = null

    // The currently active action code
    private var currentActionPromoCode: ActionPromoCode? = null
    private var tosAccepted = false
    private var privacyAccepted = false
    private var dataAccepted = false

    /**
     * Computed once when the presenter is built, as 18 years before that day.
     */
    private val minimumBirthday = LocalDate.now().minusYears(18)

    fun onPasswordConfirmationChanged(passwordConfirmation: String?) {
        registrationData.passwordConfirmation = passwordConfirmation
        passwordConfirmation?.let { password ->
            passwordConfirmationSubject.onNext(Pair(registrationData.password, password))
            passwordConfirmationSubject.validateAndSubscribe(
                    NewPasswordRepeatAction(view)
            )
        }
        updateSubmitState()
    }

    fun onDataAcceptedChanged(newState: Boolean) {
        dataAccepted = newState

        updateSubmitState()
    }

    fun onSalutationChanged(newSalutation: SalutationType) {
        registrationData.apply {
            // MR maps to "1", DIVERS to "27", and every other value falls through to "2".
            salutationId = when (newSalutation) {
                SalutationType.MR -> "1"
                SalutationType.DIVERS -> "27"
                else -> "2"
            }
        }

        // The salutation error is shown at once rather than debounced like the text fields.
        if (FormValidation.hasError(registrationData, ErrorType.VALIDATION_SALUTATION)) {
            view?.showError(ErrorType.VALIDATION_SALUTATION)
        }

        updateSubmitState()
    }

    fun onStreetChanged(street: String?) {
        registrationData.street = street
        streetSubject.onNext(street)
        streetSubject.validateAndSubscribe(StreetValidator(view))

        updateSubmitState()
    }

    fun onPrivacyAcceptedChanged(newState: Boolean) {
        privacyAccepted = newState

        updateSubmitState()
    }

    fun onZipCodeChanged(zipCode: String?) {
        registrationData.zipCode = zipCode
        zipCodeSubject.onNext(zipCode)
        zipCodeSubject.validateAndSubscribe(ZipCodeValidator(view))

        updateSubmitState()
    }

    fun submitRegistration() {
        if (userSettings.isFirstLaunch) {
            analytics.trackEvent(AnalyticsSection.FIRST_REGISTRATION)
        }

        // Only a code the server confirmed is passed on to tracking and redemption; anything else
        // becomes null.
        val actionCode = currentActionPromoCode.let { if (it?.isOk == true) it.actionCode else null }

        analytics.trackMetaData(TrackingEvents.getRegistrationConfirmedEvent(actionCode))

        // Each step applies a repository handler with flatMap, so it starts only after the
        // previous one emits, and an error at any step skips the rest and reaches the subscriber's
        // error path.
        val customerFlow = nexloyRepository
                // Register
                .register(registrationData)
                .flatMap(nexloyRepository.loginResponseAction())
                .flatMap(nexloyRepository.getCardNumberHandler())
                .flatMap(nexloyRepository.getShopDetailHandler(userSettings.getShopId()))
                .flatMap(nexloyRepository.getPartnerCheckHandler())

        customerFlow
                .map { response -> parseRegistrationResponse(response) }
                .flatMap(belreniaRepository.optInResponseHandler())
                .flatMap(nexloyRepository.getAcceptTermsHandler())
                .flatMap(nexloyRepository.redeemResponseAction(actionCode)).map { it as Response<ActionCodeResult> }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(LoginSubscriber(loginMode = LoginMode.LOGIN_PASSWORD,
                        userSettings = userSettings,
                        loginView = view!!,
                        fbAnalyticsTracking = fbAnalyticsTracking,
                        pushManager = pushManager,
                        logoutDelegate = logoutDelegate)
                )
                .addTo(subscriptions)
    }

    fun validatePromoCode() {

        // Without an entered code there is nothing to check.
        val actionActionPromoCode = currentActionPromoCode ?: return

        analytics.trackMetaData(TrackingEvents.getPromotionCodeEvent(actionActionPromoCode.actionCode))

        nexloyRepository
                .redeemActionCode(actionActionPromoCode.actionCode)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribeBy({
                    // The server result is attached, and an OK result also stores itself as
                    // lastValidActionCode. For example, "ABC" confirmed becomes ABC(OK, last =
                    // ABC(OK)).
                    val validatedActionPromoCode = actionActionPromoCode.copy(resultMsg = it)
                    val newActionPromoCode: ActionPromoCode = if (validatedActionPromoCode.isOk) {
                        validatedActionPromoCode.copy(lastValidActionCode = validatedActionPromoCode)
                    } else {
                        validatedActionPromoCode
                    }

                    setActionPromoCode(newActionPromoCode)
                    updateSubmitState()

                    Logger.debug("Validation result: $it")
                },
                        {
                            // Any request failure marks the code as InvalidPromotionalCode, so
                            // submitting stays disabled until the code is cleared or validated
                            // again.
                            setActionPromoCode(actionActionPromoCode.copy(
                                    resultMsg = ResultMsg(ResultMsg.Code.InvalidPromotionalCode)
                            ))

                            Logger.error(it)
                            updateSubmitState()
                        }
                )
                .addTo(subscriptions)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        // clear unsubscribes everything but keeps the composite usable for the next attach.
        subscriptions.clear()
    }

    companion object

    val actionPromoCode: ActionPromoCode?
        get() = currentActionPromoCode

    val getBirthday: LocalDate?
        get() = birthday

    fun getMinimumBirthday(): LocalDate {
        return minimumBirthday
    }

    fun applyActionCode(string: String) {
        val actionCode = currentActionPromoCode

        // Retyping the last confirmed code restores it without a request. For example, after "ABC"
        // was OK and the user typed "ABCD", entering "ABC" again brings back ABC(OK).
        if (actionCode != null && actionCode.lastValidActionCode != null && actionCode.lastValidActionCode.isOk && actionCode.lastValidActionCode.actionCode == string) {
            setActionPromoCode(actionCode.lastValidActionCode.copy(
                    lastValidActionCode = actionCode.lastValidActionCode
            ))
        } else {
            // Any other text replaces the code and drops its result, keeping lastValidActionCode,
            // and with no code yet a fresh one is created.
            setActionPromoCode(actionCode?.copy(
                    actionCode = string,
                    resultMsg = null
            ) ?: ActionPromoCode(string))
        }
    }

    private fun setActionPromoCode(actionPromoCode: ActionPromoCode?) {
        currentActionPromoCode = actionPromoCode
        updateSubmitState()
    }

    fun onTosAcceptedChanged(newState: Boolean) {
        tosAccepted = newState

        updateSubmitState()
    }

    fun setBirthday(birthday: LocalDate?) {
        this.birthday = birthday
        this.birthdaySubject.onNext(birthday)
        this.birthdaySubject.validateAndSubscribe(BirthdayValidator(view))

        updateSubmitState()
    }

    fun formatBirthday(id: Long): String {
        return ShopFormatter.formatEpochMillis(id) {
            setBirthday(it)
        }
    }

    fun onBirthdayChanged(birthday: String?) {
        // registrationData.birthday changes only on a successful parse and keeps the previous
        // valid text otherwise, while the date field itself becomes null.
        val parsedBirthday = ShopFormatter.parseDate(birthday)

        if (parsedBirthday != null) {
            registrationData.birthday = birthday
        }

        setBirthday(parsedBirthday)
    }

    fun onCityChanged(city: String?) {
        registrationData.city = city
        citySubject.onNext(city)
        citySubject.validateAndSubscribe(CityValidator(view))

        updateSubmitState()
    }

    fun onEmailChanged(email: String?) {
        registrationData.email = email
        emailSubject.onNext(email)
        emailSubject.validateAndSubscribe(EmailValidator(view))

        updateSubmitState()
    }

    fun onFirstNameChanged(firstName: String?) {
        registrationData.firstName = firstName
        firstNameSubject.onNext(firstName)
        firstNameSubject.validateAndSubscribe(FirstNameValidator(view))

        updateSubmitState()
    }

    fun onHouseNumberChanged(houseNumber: String?) {
        registrationData.houseNumber = houseNumber
        houseNumberSubject.onNext(houseNumber)
        houseNumberSubject.validateAndSubscribe(HouseNumberValidator(view))

        updateSubmitState()
    }

    fun onLastNameChanged(lastName: String?) {
        registrationData.lastName = lastName
        lastNameSubject.onNext(lastName)
        lastNameSubject.validateAndSubscribe(LastNameValidator(view))

        updateSubmitState()
    }

    fun onPasswordChanged(newPassword: String?) {
        registrationData.password = newPassword
        passwordSubject.onNext(newPassword)
        passwordSubject.validateAndSubscribe(PasswordStrengthValidator(view))

        // When a confirmation was already entered, changing the password re-checks the pair, so
        // the mismatch message follows either field.
        registrationData.passwordConfirmation?.let { password ->
            newPassword?.let {
                passwordConfirmationSubject.onNext(Pair(newPassword, password))
                passwordConfirmationSubject.validateAndSubscribe(NewPasswordRepeatAction(view))
            }
        }

        updateSubmitState()
    }

    private fun parseRegistrationResponse(response: Response<ActionCodeResult>): Response<ActionCodeResult> {
        val result = response.body()

        // An unsuccessful response or an empty body aborts the chain with ApiException; otherwise
        // the flagged body is rewrapped with the original response.
        if (response.isSuccessful && result != null) {
            result.isRegistered = true

            return NetworkUtils.wrapResponse(result, response) as Response<ActionCodeResult>
        } else {
            throw ApiException("Failed to register", response)
        }
    }

    private fun updateSubmitState() {
        // An empty action code is allowed, an entered one has to be validated
        val submitButtonEnabled =
                FormValidation.isValid(registrationData)
                        && (currentActionPromoCode?.actionCode.isNullOrEmpty() || currentActionPromoCode?.isOk == true)
                        && privacyAccepted
                        && dataAccepted
                        && tosAccepted

        // The bonus points appear only when submitting is possible, while the form is re-shown on
        // every update.
        if (submitButtonEnabled) {
            view?.showBonusPoints()
        }

        view?.setButtonsEnabled(submitButtonEnabled)
        view?.showRegistrationForm()
    }

    /**
     * Lazily wires a field subject to its validator: only the value left after two seconds without
     * input reaches the validator, on the main thread. The subscription is recorded both in the
     * composite, for detachView, and in the map, which skips this step while it is still live.
     */
    private fun <T> Observable<T>.validateAndSubscribe(block: Action1<in T>) {
        if (validationSubscriptions[this]?.isUnsubscribed == false) return
        val subscription = this.debounce(2, TimeUnit.SECONDS, IoScheduler.computation())
                .observeOn(MainScheduler.mainThread())
                .subscribe(block)
        subscription.addTo(subscriptions)
        validationSubscriptions[this] = subscription
    }
}
