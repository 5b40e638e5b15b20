/*
 * Gson target that pairs a list of promotions with an optional expiry time.
 */
package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

data class Promotions(
    @SerializedName("expiryDate") val expiryDate: ZonedDateTime?,
    @SerializedName("promotions") val promotions: List<Promotion>?
)
