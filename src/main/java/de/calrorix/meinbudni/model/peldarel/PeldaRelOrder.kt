/*
 * Order sent as JSON: a branch id plus article ids with amounts.
 */
package de.calrorix.meinbudni.model.peldarel

import com.google.gson.annotations.SerializedName

data class PeldaRelOrder(
    @SerializedName("branchId") val branchId: Int,
    @SerializedName("items") val items: List<ArticleIdWithAmount>
)
