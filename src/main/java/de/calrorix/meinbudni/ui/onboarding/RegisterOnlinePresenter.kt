/*
 * Keeps the three values of the registration form and runs each through its own debounced
 * validation stream. After every change it enables the proceed button only when the email, the
 * password strength and the password match all pass. register sends the stored email and password
 * through the repository's login on the IO scheduler and handles the reply on the main thread.
 * Every subscription goes into one composite, which detachView clears.
 */
package de.calrorix.meinbudni.ui.onboarding

import ui.common.errors.EmailValidator
import ui.common.errors.NewPasswordRepeatAction
import ui.common.errors.PasswordStrengthValidator
import app.config.UserSettings
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.authentication.remote.LoginInformation
import de.calrorix.meinbudni.model.common.ErrorType
import logging.Logger
import mainthread.MainScheduler
import retrofit2.Response
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import schedulers.IoScheduler
import rx.subjects.PublishSubject as InputSubject
import validation.FormValidation
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RegisterOnlinePresenter @Inject constructor(
    private val nexloyRepository: CustomerRepository,
    private val userSettings: UserSettings
) : MvpBasePresenter<OnBoardingLoginView>() {

    private var email: String? = null
    private var password: String? = null
    private var passwordRepeat: String? = null

    private val subscriptions = CompositeSubscription()
    /**
     * Remembers the live subscription for each subject so that repeated setter calls subscribe
     * each subject only once; after detachView clears the composite these entries report
     * unsubscribed, and the next setter call subscribes again.
     */
    private val validationSubscriptions = HashMap<Observable<*>, Subscription>()

    private val emailValidationObservable = InputSubject.create<String>()
    private val passwordValidationObservable = InputSubject.create<String>()
    private val passwordRepeatValidationObservable = InputSubject.create<Pair<String, String>>()

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        subscriptions.clear()
    }

    fun setEmail(email: String?) {
        this.email = email

        email?.let {
            // The subject is subscribed once and the subscription stays in the composite until
            // detach.
            subscribeValidation(emailValidationObservable, EmailValidator(view))
            emailValidationObservable.onNext(email)
        }

        updateProceedState()
    }

    fun setPassword(password: String?) {
        this.password = password

        password?.let {
            subscribeValidation(passwordValidationObservable, PasswordStrengthValidator(view))
            passwordValidationObservable.onNext(password)

            // Changing the password after the repeat has been typed re-checks the pair, so the
            // match result follows both fields.
            passwordRepeat?.let {
                subscribeValidation(passwordRepeatValidationObservable, NewPasswordRepeatAction(view))
                passwordRepeatValidationObservable.onNext(password to it)
            }
        }


        updateProceedState()
    }

    fun setPasswordRepeat(passwordRepeat: String?) {
        this.passwordRepeat = passwordRepeat

        // The match is validated only once both values exist; with only the repeat typed, nothing
        // is emitted.
        password?.let { currentPassword ->
            passwordRepeat?.let {
                subscribeValidation(passwordRepeatValidationObservable, NewPasswordRepeatAction(view))
                passwordRepeatValidationObservable.onNext(currentPassword to passwordRepeat)
            }
        }


        updateProceedState()
    }

    fun register() {
        // Loading is switched off only on failure; on success the view ends the flow instead.
        view?.setLoading(true)
        val registerObservable = nexloyRepository.login(LoginInformation(email, password))
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())

        registerObservable.subscribeBy(
            onNext = { this.onRegisterResponse(it as Response<*>) },
            onError = { this.onRegisterError(it) }
        ).addTo(subscriptions)
    }

    private fun onRegisterResponse(response: Response<*>) {
        // A non-2xx response is reported as rejected input, not as a network failure.
        if (response.isSuccessful) {
            userSettings.setUserEmail(email)
            userSettings.setRegistrationCompleted(true)
            view?.showTermsDialog()
        } else {
            view?.showError(ErrorType.VALIDATION_API_ERROR)
            view?.setLoading(false)
        }
    }

    private fun onRegisterError(throwable: Throwable) {
        Logger.error(throwable)
        view?.setLoading(false)
        view?.showError(ErrorType.NETWORK)
    }

    private fun updateProceedState() {
        // All three checks run on every call, separately from the debounced streams, so the button
        // reacts at once.
        val isValid =
            FormValidation.isEmailValid(email) && FormValidation.isPasswordStrong(password) && FormValidation.isPasswordMatching(
                password,
                passwordRepeat
            )

        if (isValid) {
            view?.onLoginSuccess()
        }

        view?.setButtonsEnabled(isValid)
    }

    private fun <T> subscribeValidation(observable: Observable<T>, action: Action1<in T>) {
        // A missing entry or one already unsubscribed falls through, and a new subscription is
        // created.
        if (validationSubscriptions[observable]?.isUnsubscribed == false) return
        val subscription = observable
            .debounce(2, TimeUnit.SECONDS, IoScheduler.computation())
            .observeOn(MainScheduler.mainThread())
            .subscribe(action)

        subscription.addTo(subscriptions)
        validationSubscriptions[observable] = subscription
    }

}
