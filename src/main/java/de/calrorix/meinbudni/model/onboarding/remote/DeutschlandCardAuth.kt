/*
 * Request body pairing a card number with its password for Gson serialization.
 */
package de.calrorix.meinbudni.model.onboarding.remote

import com.google.gson.annotations.SerializedName

data class DeutschlandCardAuth(
    @SerializedName("cardNumber") val cardNumber: String,
    @SerializedName("password") val password: String
)
