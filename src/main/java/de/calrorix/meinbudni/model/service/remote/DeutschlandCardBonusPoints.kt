/*
 * Gson target for a response carrying one bonusPoints count, read as a Long.
 */
package de.calrorix.meinbudni.model.service.remote

import com.google.gson.annotations.SerializedName

data class DeutschlandCardBonusPoints(
        @SerializedName("bonusPoints") val bonusPoints: Long
)
