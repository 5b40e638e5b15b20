/*
 * Gson model of a coupon error response holding an integer errorCode; the companion names two
 * codes.
 */
package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName

data class CouponErrorBody(
        @SerializedName("errorCode") val errorCode: Int
) {
    companion object {
        const val ERROR_CREATE = -20100
        const val ERROR_LIMIT = -20104
    }
}
