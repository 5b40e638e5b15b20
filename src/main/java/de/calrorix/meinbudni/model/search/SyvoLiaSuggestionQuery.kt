/*
 * Gson-mapped suggestion request for a branch and query text.
 */
package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

data class SyvoLiaSuggestionQuery(
    @SerializedName("branchId")
    val branchId: Int,
    @SerializedName("identifier")
    val identifier: String = "app",
    @SerializedName("query")
    val query: String,
)
