/*
 * Gson body for a coupon request; source defaults to 2 and uuid may be null.
 */
package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName

data class CouponRequest(
        @SerializedName("bonusPoints") val bonusPoints: Int,
        @SerializedName("source")val source: Int = 2,
        @SerializedName("uuid") val uuid: String?
)
