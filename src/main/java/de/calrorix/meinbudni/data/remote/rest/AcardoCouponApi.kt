/*
 * Retrofit interface with one suspend call that takes the whole request URL and returns the parsed
 * coupon list.
 */
package de.calrorix.meinbudni.data.remote.rest

import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import retrofit2.http.GET
import retrofit2.http.Url

/** REST interface of the coupon provider; the URL carries api key, position and card id. */
interface AcardoCouponApi {

    @GET
    suspend fun getAcardoCoupons(@Url url: String): List<AcardoCoupon>
}
