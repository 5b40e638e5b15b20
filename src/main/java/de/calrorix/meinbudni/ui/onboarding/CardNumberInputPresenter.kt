/*
 * Connects the card-number screen to OnBoardingInteractor. It takes the card type from
 * UserSettings, delegates validation and requests, and keeps the subscription each request
 * returns.
 */
package de.calrorix.meinbudni.ui.onboarding

import app.config.CardNumber
import app.config.UserSettings
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import javax.inject.Inject
import rx.Subscription

class CardNumberInputPresenter @Inject constructor(
    private val userSettings: UserSettings,
    private val cardLogin: OnBoardingInteractor
) : MvpBasePresenter<OnBoardingLoginPresenterView>() {

    /**
     * Holds at most one request: each new login or check unsubscribes the previous one, and
     * detachView cancels it.
     */
    private var subscription: Subscription? = null

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        subscription?.unsubscribe()
        subscription = null
    }

    fun isDeutschlandCard(): Boolean {
        return userSettings.consentState is CardNumber.DeutschlandCard
    }

    fun isValidCardNumber(number: String?): Boolean {
        return cardLogin.isValidPassword(number)
    }

    fun loginWithCode(code: String) {
        subscription?.unsubscribe()
        subscription = cardLogin.login(code, view)
    }

    fun checkCardNumber(text: String) {
        subscription?.unsubscribe()
        subscription = cardLogin.register(text, view)
    }
}
