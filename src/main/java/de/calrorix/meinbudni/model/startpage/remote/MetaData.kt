/*
 * Gson-mapped optional expiry time and a boolean flag, which default to null and false.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName

import org.threeten.bp.ZonedDateTime

data class MetaData(
    @SerializedName("expiryDate") val expiryDate: ZonedDateTime? = null,
    @SerializedName("isSo1Offer") val isSo1Offer: Boolean = false
)
