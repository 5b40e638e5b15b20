/*
 * Request body carrying only the card number whose validity is checked.
 */
package de.calrorix.meinbudni.model.onboarding.remote

import com.google.gson.annotations.SerializedName

data class DeutschlandCardNumberCheck(
    @SerializedName("cardNumber") val cardNumber: String
)
