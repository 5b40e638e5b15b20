/*
 * Result of a card number check; isValid is true only when resultCode equals RESULT_CODE_VALID
 * (6), and any other code counts as invalid.
 */
package de.calrorix.meinbudni.model.onboarding.remote

import com.google.gson.annotations.SerializedName

data class DeutschlandCardNumberCheckResponse(
    @SerializedName("resultCode") val resultCode: Int,
    @SerializedName("cardType") val cardType: String
) {
    fun isValid(): Boolean {
        return this.resultCode == RESULT_CODE_VALID
    }

    companion object {
        const val RESULT_CODE_VALID = 6
    }
}
