/*
 * Gson model for two bonus point counts; each stays null when missing from JSON.
 */
package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName

data class CoreBonusPoints (
        @SerializedName("bonusPoints") val bonusPoints: Int? = null,
        @SerializedName("greenBonusPoints") val greenBonusPoints: Int? = null
)
