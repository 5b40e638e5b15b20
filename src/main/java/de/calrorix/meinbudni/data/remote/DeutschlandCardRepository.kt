/*
 * Performs the card's remote calls: authentication and card-number checks go through the card API,
 * and bonus-point lookup goes through the app's own REST API. Endpoint URLs are read from
 * ServiceUrls on each call. The points request also reads the stored card token and customer id
 * from UserSettings at call time. Each method returns the API's Single unchanged.
 */
package de.calrorix.meinbudni.data.remote

import app.config.ServiceUrls
import app.config.UserSettings
import de.calrorix.meinbudni.data.remote.rest.DeutschlandCardApi
import de.calrorix.meinbudni.data.remote.rest.RestApi
import de.calrorix.meinbudni.model.onboarding.remote.DeutschlandCardAuth
import de.calrorix.meinbudni.model.onboarding.remote.DeutschlandCardNumberCheck
import de.calrorix.meinbudni.model.service.remote.DeutschlandCardBonusPoints
import rx.Single

class DeutschlandCardRepository(
        private val api: DeutschlandCardApi,
        private val belreniaApi: RestApi,
        private val config: ServiceUrls,
        private val userSettings: UserSettings) {


    fun authenticate(cardNumber: String,
                     pw: String): Single<*> {

        // The credentials travel in the request body, and the login URL is passed in per call. The
        // result is an untyped Single.
        return api.authenticateCard(
                DeutschlandCardAuth(cardNumber, pw),
                config.loginApiUrl)
    }

    fun fetchBonusPoints(): Single<DeutschlandCardBonusPoints> {
        return belreniaApi
                .getBonusPoints(
                        config.pointsApiUrl,
                        "DC-Token  " + userSettings.getDcToken(),
                        userSettings.getCustomerId().toString())
    }

    fun checkCardNumber(cardNumber: String): Single<*> {
        // Wraps the number in a check body and posts it to the validation URL.
        return api.checkCardNumber(
                DeutschlandCardNumberCheck(cardNumber),
                config.validateCardApiUrl)
    }
}
