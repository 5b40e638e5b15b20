/*
 * Gson-mapped body holding a branch id, an identifier that defaults to "app", and product ids
 * written under the JSON key "articleIds".
 */
package de.calrorix.meinbudni.model.search

import com.google.gson.annotations.SerializedName

data class SyvoLiaRecommendationQuery(
    @SerializedName("branchId")
    val branchId: Int,
    @SerializedName("identifier")
    val identifier: String = "app",
    @SerializedName("articleIds")
    val productIds: List<ProductId>
)
