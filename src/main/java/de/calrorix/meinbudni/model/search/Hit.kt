/*
 * Gson-mapped search hit pairing a numeric id with optional product values.
 */
package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

data class Hit(
    @SerializedName("id")
    val id: Long,
    @SerializedName("masterValues")
    val masterValues: SyvoLiaProduct?,
)
