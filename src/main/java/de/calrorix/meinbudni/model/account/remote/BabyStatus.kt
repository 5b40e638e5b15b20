/*
 * Gson model with one flag: whether the customer takes part in the baby program.
 */
package de.calrorix.meinbudni.model.account.remote

import com.google.gson.annotations.SerializedName

data class BabyStatus(
    @SerializedName("isMyBabyProgramParticipant")
    val isMyBabyProgramParticipant: Boolean
)
