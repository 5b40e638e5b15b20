/*
 * Request body for a card; cardType is required, and Gson's default settings leave null names out
 * of the JSON.
 */
package de.calrorix.meinbudni.model.common

import com.google.gson.annotations.SerializedName

data class CustomerCardRequest(
    @SerializedName("cardType") val cardType: CustomerCardType,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
)
