/*
 * Holds a customer card record that Gson maps to and from JSON, with each SerializedName key equal
 * to its property name.
 */
package de.calrorix.meinbudni.model.common

import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.remote.Salutation

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor; Gson can use it, leaving
 * fields that are missing from the JSON null and isPartner false.
 */
data class CustomerCard(
    @SerializedName("cardId") val cardId: String? = null,
    @SerializedName("cardType") val cardType: BelreniaCardType? = null,
    @SerializedName("salutation") val salutation: Salutation? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("cardStatus") val cardStatus: String? = null,
    @SerializedName("createDate") val createDate: String? = null,
    @SerializedName("isPartner") val isPartner: Boolean = false,
    @SerializedName("validUntil") val validUntil: String? = null,
    @SerializedName("isActive") val isActive: String? = null,
    @SerializedName("customerId") val customerId: String? = null,
)
