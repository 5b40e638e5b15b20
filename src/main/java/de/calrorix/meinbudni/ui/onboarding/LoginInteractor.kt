/*
 * Drives the onboarding login. A scanned or typed code is sorted into a card number or an email
 * address. A card number is checked against the partner-card endpoint. A full login, with a
 * password or with birth date and zip, runs as one Rx chain that registerUser builds from the
 * repository handlers in a fixed order; it runs on the IO scheduler and hands its result to a
 * LoginSubscriber on the main thread. The steps share state through UserSettings: the card number,
 * the partner flag, the card-type flag and the shop id that later steps in the chain read.
 */
package de.calrorix.meinbudni.ui.onboarding

import app.analytics.FacebookAnalyticsTracker
import android.text.TextUtils
import app.config.CardNumber
import app.config.ServiceUrls
import app.config.UserSettings
import de.calrorix.meinbudni.data.push.PushManager
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.account.remote.CustomerSegment
import de.calrorix.meinbudni.model.authentication.remote.AlternativeAuth
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.onboarding.LoginMode
import de.calrorix.meinbudni.model.onboarding.LoginMode.LOGIN_BIRTH_ZIP
import de.calrorix.meinbudni.model.onboarding.LoginMode.LOGIN_PASSWORD
import de.calrorix.meinbudni.model.onboarding.LoginMode.RE_LOGIN_BIRTH_ZIP
import de.calrorix.meinbudni.model.onboarding.LoginMode.RE_LOGIN_PASSWORD
import de.calrorix.meinbudni.model.onboarding.remote.Auth
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.util.delegates.SettingsResetter
import javax.inject.Inject
import logging.Logger
import login.ActionCodeResult
import mainthread.MainScheduler
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDate
import retrofit2.Response
import rx.Observable
import rx.Subscription
import rx.lang.kotlin.subscribeBy
import schedulers.IoScheduler
import validation.FormValidation

/**
 * Each entry point returns the Subscription it starts, or null when the input is rejected before
 * any request is sent.
 */
class LoginInteractor @Inject constructor(
    private val nexloyRepository: CustomerRepository,
    private val userSettings: UserSettings,
    private val config: ServiceUrls,
    private val belreniaRepository: BelreniaRepository,
    private val fbAnalyticsTracking: FacebookAnalyticsTracker,
    private val pushManager: PushManager,
    private val logoutDelegate: SettingsResetter
) : OnBoardingInteractor {
    /**
     * minimum length of the password for belrenia app
     */
    private val pinLength: Int = 18

    /**
     * Calls onLoginClicked before the request, fetches the partner card on the IO scheduler and
     * reports on the main thread. Only a successful response with a body stores the partner flag,
     * marks the card type as checked and calls showPasswordError with the number. An unsuccessful
     * response, a null body or an error all end in onRegisterClicked, and an error is logged
     * first.
     */
    private fun verifyBelreniaCard(belreniaCardNumber: String, onBoardingLoginPresenterView: OnBoardingLoginPresenterView): Subscription {
        onBoardingLoginPresenterView.onLoginClicked()
        return nexloyRepository.fetchPartnerCard(belreniaCardNumber)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribeBy(
                onNext = { result ->
                    val belreniaCard = result.body()
                    if (result.isSuccessful && belreniaCard != null) {
                        userSettings.setPartnerCard(belreniaCard.isPartner())
                        userSettings.setCardTypeChecked(true)
                        onBoardingLoginPresenterView.showPasswordError(belreniaCardNumber)
                    } else
                        onBoardingLoginPresenterView.onRegisterClicked()
                },
                onError = { exception ->
                    Logger.error(exception)
                    onBoardingLoginPresenterView.onRegisterClicked()
                }
            )
    }

    /**
     * Adds the customer segment to a login response. When the body is null, the response passes
     * through unchanged and no extra request is made. Otherwise campaigns are fetched, the segment
     * is set on the body (NONE when the campaign data has none), and the same response object is
     * emitted. An error from fetchCampaigns fails the whole login chain.
     */
    private fun resolveSalesInfo(response: Response<ActionCodeResult>): Observable<Response<ActionCodeResult>> {
        val auth = response.body()
        return auth?.let {
            nexloyRepository.fetchCampaigns().doOnSuccess { salesInfo ->
                val customerSegment =
                    salesInfo.customerSegment?.segment ?: CustomerSegment.CustomerSegmentId.NONE
                auth.setCustomerSegment(customerSegment)
            }.flatMapObservable { Observable.just(response) }
        } ?: Observable.just(response)
    }

    override fun login(code: String, onBoardingLoginPresenterView: OnBoardingLoginPresenterView): Subscription? {
        // The first character is dropped and the rest must parse as a Long: "X4711" gives 4711,
        // which is passed on as "4711", so leading zeros are lost. A rest that is not numeric
        // returns null and stores nothing.
        return code.drop(1).toLongOrNull()?.let {
            userSettings.setCardNumber(it)
            // This return leaves login directly, with register's result.
            return register(it.toString(), onBoardingLoginPresenterView)
        }
    }

    override fun mapError(date: LocalDate): ErrorType? {
        return if (!FormValidation.isBirthdayValid(date)) ErrorType.VALIDATION_BIRTHDAY else null
    }

    /**
     * Only null or blank input fails; "a" passes, so no address format is checked here.
     */
    override fun isValidEmail(email: String?): Boolean = email != null && !email.isBlank()
    override fun getPasswordMinLength(): Int = pinLength
    /**
     * A valid card number first clears settings through logoutDelegate, then the stored card
     * number, then verifies the card. A valid email clears both in the opposite order and calls
     * showEmailError without a request. Any other input returns null and changes nothing.
     */
    override fun register(scannedContent: String, onBoardingLoginPresenterView: OnBoardingLoginPresenterView): Subscription? {
        return if (CardNumber.BelreniaCard.isValidBelreniaNumber(scannedContent))
            logoutDelegate.reset().let {
                userSettings.resetCardNumber()
                verifyBelreniaCard(scannedContent, onBoardingLoginPresenterView)
            }
        else if (FormValidation.isEmailValid(scannedContent)) {
            userSettings.resetCardNumber()
            logoutDelegate.reset().let {
                onBoardingLoginPresenterView.showEmailError(scannedContent)
                null
            }
        } else null
    }

    override fun getNavigation(): Navigation {
        return Navigation(null, config.webForgottenPasswordUrl, Navigation.NavigationType.FORGOTTEN_PASSWORD)
    }

    override fun registerUser(
        identifier: String,
        birthDate: LocalDate?,
        zip: String?,
        password: String?,
        view: OnBoardingView,
        loginMode: LoginMode
    ): Subscription {
        // The when is used as a value, so it must cover every LoginMode. getShopDetailHandler gets
        // the shop id read when the chain is built, while the getShop step reads the id again when
        // a response arrives. A shop id changed by the earlier handlers therefore reaches only the
        // later step.
        val call = when (loginMode) {
            // The birth date is sent as dd.MM.uuuu, so 2 March 1990 becomes 02.03.1990; a null
            // date is sent as an empty string.
            LOGIN_BIRTH_ZIP, RE_LOGIN_BIRTH_ZIP ->
                nexloyRepository.loginAlternative(
                    AlternativeAuth(
                        identifier,
                        birthDate?.format(DateTimeFormatter.ofPattern("dd.MM.uuuu")) ?: "",
                        zip
                    )
                )
            // The password may be null and is passed on as it is.
            LOGIN_PASSWORD, RE_LOGIN_PASSWORD -> {
                nexloyRepository.loginWithAuth(Auth(identifier, password))
            }
        }
            .flatMap(nexloyRepository.loginResponseAction())
            .flatMap(nexloyRepository.getCardNumberHandler())
            .flatMap(nexloyRepository.getShopDetailHandler(userSettings.getShopId()))
            // The account's shop becomes the current shop with its details and cards, as a chosen shop does
            .flatMap { response ->
                belreniaRepository.getShop(userSettings.getShopId())
                    .map { shop -> belreniaRepository.updateCurrentShop(shop); response }.toObservable()
            }
            .flatMap(nexloyRepository.getPartnerCheckHandler())
            .flatMap(belreniaRepository.optInResponseHandler())
            // Only the LOGIN_* modes run the accept-terms handler; the RE_LOGIN_* modes skip it
            .let { observable ->
                observable.takeIf { loginMode == LOGIN_BIRTH_ZIP || loginMode == LOGIN_PASSWORD }?.run {
                    // The terms handler runs after the opt-in handler and before resolveSalesInfo,
                    // so the segment lookup gets the response that terms handling emits.
                    flatMap(
                        nexloyRepository.getAcceptTermsHandler()
                    )
                } ?: observable
            }
            .flatMap(::resolveSalesInfo)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())

        // No request is sent before this subscribe. LoginSubscriber gets the outcome on the main
        // thread, together with the mode, the settings, the view and the tracking, push and logout
        // collaborators.
        return call.subscribe(LoginSubscriber(loginMode, userSettings, view, fbAnalyticsTracking, pushManager, logoutDelegate))

    }

    /**
     * Input of digits only is checked as a card number; anything else, null included, is checked
     * as an email address.
     */
    override fun isValidPassword(pinOrPassword: String?): Boolean {
        return if (pinOrPassword != null && TextUtils.isDigitsOnly(pinOrPassword))
            CardNumber.BelreniaCard.isValidBelreniaNumber(pinOrPassword)
        else FormValidation.isEmailValid(pinOrPassword)
    }

}
