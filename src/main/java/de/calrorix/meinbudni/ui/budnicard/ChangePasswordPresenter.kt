/*
 * Drives a change-password form. The view reports each field through the setters. Each setter
 * stores the latest value, pushes it into a per-field subject, starts a debounced validator on
 * that subject and then sets the barcode's visibility from the overall form check. submit runs the
 * same check again; it either sends the old and new password through the repository or shows the
 * first validation error that applies. Every subscription, including the login redirect set up in
 * attachView, is held in one composite that detachView clears.
 */
package de.calrorix.meinbudni.ui.budnicard

import app.deeplink.AuthTokens
import app.deeplink.TextFormats
import app.config.ServiceUrls
import logging.Logger
import schedulers.IoScheduler
import mainthread.MainScheduler
import rx.subjects.PublishSubject
import validation.FormValidation
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.model.authentication.remote.ChangePassword
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import retrofit2.Response
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ui.common.errors.BlankStringErrorAction
import ui.common.errors.PasswordStrengthValidator
import ui.common.errors.NewPasswordRepeatAction

class ChangePasswordPresenter @Inject constructor(private val nexloyRepository: CustomerRepository,
                                                  private val configSettings: ServiceUrls) : MvpBasePresenter<BelreniaCardPresenterView>() {

    // Braces close the companion: without them the 'private' below was read as its name, which
    // made the next member public (and setOldPassword clash with it).
    companion object {}

    /**
     * Latest field values as typed, null until the matching setter gets a value; isFormValid and
     * submit read them.
     */
    private var oldPassword: String? = null
    private var newPassword: String? = null
    private var newPasswordRepeat: String? = null

    private val subscriptions = CompositeSubscription()
    /**
     * Maps each subject to its validation subscription, so a field has at most one live debounce
     * chain at a time.
     */
    private val validationSubscriptions = mutableMapOf<Observable<*>, Subscription>()

    private val oldPasswordObservable = PublishSubject.create<String>()
    private val newPasswordObservable = PublishSubject.create<String>()
    /**
     * Carries (new password, repeat) pairs, so the repeat check always sees both current values.
     */
    private val newPasswordRepeatObservable = PublishSubject.create<kotlin.Pair<String, String>>()

    override fun attachView(view: BelreniaCardPresenterView) {
        super.attachView(view)

        // The returned subscription goes into the composite, so detachView cancels it along with
        // everything else.
        AuthTokens.redirectToLoginOnResponse(nexloyRepository, view).addTo(subscriptions)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)

        // clear keeps the composite usable for the next attachView. It also unsubscribes the
        // validation chains, so their map entries report isUnsubscribed and are rebuilt on the
        // next input.
        subscriptions.clear()
    }

    private fun <T> subscribeWithTimeout(observable: Observable<T>, action: Action1<in T>) {
        // Returns early when the subject already has a live chain. A missing entry yields null,
        // which is not false, so the first call for a subject subscribes.
        if (validationSubscriptions[observable]?.isUnsubscribed == false) return
        // debounce passes on only the last value after 2 seconds without a new one. Typing 'a',
        // 'ab' and 'abc' within that time runs the action once with 'abc', on the main thread.
        val subscription = observable.debounce(2, TimeUnit.SECONDS, IoScheduler.create())
                .observeOn(MainScheduler.create())
                .subscribe(action)
        subscription.addTo(subscriptions)
        validationSubscriptions[observable] = subscription
    }

    /**
     * Elvis binds tighter than &&, so a null old password counts as false before the match check
     * runs.
     */
    private fun isFormValid() = oldPassword?.isNotBlank() ?: false && FormValidation.isPasswordMatching(newPassword, newPasswordRepeat)

    fun forgottenPasswordNavigation(): Navigation {
        return Navigation(url = configSettings.webForgottenPasswordUrl,
                type = Navigation.NavigationType.FORGOTTEN_PASSWORD)
    }

    fun setNewPassword(newPassword: String?) {
        this.newPassword = newPassword

        newPassword?.let { password ->

            newPasswordObservable.onNext(password)
            // The subject gets one timed subscription, which stays in the composite until it is
            // cleared.
            subscribeWithTimeout(newPasswordObservable, PasswordStrengthValidator(view))

            // When a repeat is already stored, the pair is sent again so the match check also runs
            // against the changed password.
            newPasswordRepeat?.let { passwordRepeat ->
                newPasswordRepeatObservable.onNext(password to passwordRepeat)
                subscribeWithTimeout(newPasswordRepeatObservable, NewPasswordRepeatAction(view))
            }
        }

        // Runs on every call, including null input, so the barcode's visibility follows the
        // current form validity.
        view?.setBarcodeVisible(isFormValid())
    }

    fun setNewPasswordRepeat(newPasswordRepeat: String?) {
        this.newPasswordRepeat = newPasswordRepeat

        val password = this.newPassword
        // Emits only once both new-password fields have a value; the visibility update below runs
        // either way.
        if (newPasswordRepeat != null && password != null) {
            newPasswordRepeatObservable.onNext(password to newPasswordRepeat)
            subscribeWithTimeout(newPasswordRepeatObservable, NewPasswordRepeatAction(view))
        }

        view?.setBarcodeVisible(isFormValid())
    }

    fun setOldPassword(oldPassword: String?) {
        this.oldPassword = oldPassword

        oldPassword?.let {
            oldPasswordObservable.onNext(it)
            subscribeWithTimeout(oldPasswordObservable, BlankStringErrorAction(view, ErrorType.VALIDATION_OLD_PASSWORD_MISSING))
        }

        view?.setBarcodeVisible(isFormValid())
    }

    fun submit() {
        // check if it's valid
        if (isFormValid()) {

            view?.showBarcodeError()

            // Builds the request from the stored values, after isFormValid has required a
            // non-blank old password. The call runs on the IO scheduler and its result is handled
            // on the main thread.
            nexloyRepository.changePassword(ChangePassword(oldPassword, newPassword))
                    .subscribeOn(IoScheduler.create())
                    .observeOn(MainScheduler.create())
                    .subscribeBy(
                            onNext = { handleChangePasswordResponse(it) },
                            onError = { handleChangePasswordError(it) }
                    )
                    .addTo(subscriptions)

        } else when {
            // The first true branch wins, so a missing old password is reported before a mismatch.
            // When neither branch holds, no error is shown.
            TextFormats.isNullOrEmpty(oldPassword) -> view?.showError(ErrorType.VALIDATION_PASSWORD)
            !FormValidation.isPasswordMatching(newPassword, newPasswordRepeat) -> view?.showError(ErrorType.VALIDATION_PASSWORD_MATCHING)
        }

    }

    private fun handleChangePasswordResponse(response: Response<*>) {
        if (response.isSuccessful) {
            view?.hideBarcodeLoading()
        } else {
            // A 401 is shown as an API validation error; any other non-success code is reported as
            // a network error.
            if (response.code() == 401) {
                view?.showError(ErrorType.VALIDATION_API_ERROR)
            } else {
                view?.showError(ErrorType.NETWORK)
            }
        }
    }

    /**
     * Errors thrown by the request stream are logged and shown as a general error. Non-success
     * HTTP codes instead arrive as responses in handleChangePasswordResponse.
     */
    private fun handleChangePasswordError(throwable: Throwable) {
        Logger.logError(throwable)
        view?.showError(ErrorType.GENERAL_ERROR)
    }

}
