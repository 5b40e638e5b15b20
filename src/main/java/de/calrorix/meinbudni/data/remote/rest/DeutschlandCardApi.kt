/*
 * Declares two Retrofit POST calls that send a JSON body to the full URL given as the url
 * argument, because neither annotation names a path. Each returns an RxJava 1 Single that emits
 * the decoded body once. A non-2xx status arrives as an HttpException error, not as a value.
 */
package de.calrorix.meinbudni.data.remote.rest

import de.calrorix.meinbudni.model.onboarding.remote.DeutschlandCardAuth
import de.calrorix.meinbudni.model.onboarding.remote.DeutschlandCardAuthResponse
import de.calrorix.meinbudni.model.onboarding.remote.DeutschlandCardNumberCheck
import de.calrorix.meinbudni.model.onboarding.remote.DeutschlandCardNumberCheckResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import rx.Single

/** REST interface of the partner card program (login and card number check). */
interface DeutschlandCardApi {

    @POST
    fun authenticateCard(@Body auth: DeutschlandCardAuth, @Url url: String): Single<DeutschlandCardAuthResponse>

    @POST
    fun checkCardNumber(@Body check: DeutschlandCardNumberCheck, @Url url: String): Single<DeutschlandCardNumberCheckResponse>
}
