package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

/**
 * A product suggestion with id and name; image may be absent.
 */
data class SyvoLiaSuggestionProduct (
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String?
)
