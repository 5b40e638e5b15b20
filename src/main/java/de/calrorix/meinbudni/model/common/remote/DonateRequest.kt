/*
 * Gson-serialised donation body; JvmOverloads lets Java callers pass only the points, with
 * beneficiary and receipt both defaulting to 1.
 */
package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName

data class DonateRequest @JvmOverloads constructor(
    @SerializedName("bonuspoints")
    val bonusPoints: Int,

    @SerializedName("beneficiaryId")
    val beneficiaryId: Int = 1,

    @SerializedName("donationReceipt")
    val donationReceipt: Int  = 1,
)
