package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName
import org.threeten.bp.u_2

/**
 * Both fields are nullable because Gson leaves absent JSON keys as null.
 */
data class Promotions(
    @SerializedName("expiryDate") val expiryDate: u_2?,
    @SerializedName("promotions") val promotions: List<Promotion>?
)
