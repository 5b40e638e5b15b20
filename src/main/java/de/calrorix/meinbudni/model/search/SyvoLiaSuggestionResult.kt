package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

// Holds both, product suggestions and brand suggestions for a suggestion query
data class SyvoLiaSuggestionResult(
    @SerializedName("suggestionsQuery")
    val suggestionsQuery: SyvoLiaSuggestionQuery,
    @SerializedName("productSuggestions")
    val productSuggestions: List<SyvoLiaSuggestionProduct>, @SerializedName("brandSuggestions")
    val brandSuggestions: List<SyvoLiaSuggestionBrand>,
)
