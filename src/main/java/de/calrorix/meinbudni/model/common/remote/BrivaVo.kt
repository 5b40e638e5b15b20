/*
 * Gson-mapped bonus data with points, categories and a start date; each field is nullable, so a
 * missing JSON key leaves it null.
 */
package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName

data class BrivaVo(
    @SerializedName("bonusPoints")
    val bonusPoints: Int? = null,
    @SerializedName("categories")
    val categories: List<BrivaVoCategory>? = null,
    @SerializedName("startDate")
    val startDate: String? = null
)
