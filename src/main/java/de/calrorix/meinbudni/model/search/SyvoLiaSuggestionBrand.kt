/*
 * A brand suggestion pairs a name with the search request that finds it.
 */
package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

data class SyvoLiaSuggestionBrand(
    @SerializedName("name") val name: String,
    @SerializedName("searchQuery") val searchQuery: SyvoLiaRequest
)
