/*
 * Gson model of a customer's sales profile: a segment and a string-to-string map of top goods
 * groups, both optional.
 */
package de.calrorix.meinbudni.model.account.remote

import com.google.gson.annotations.SerializedName

data class SalesInfo(
    @SerializedName("customerSegment")
    val customerSegment: CustomerSegment? = null,
    @SerializedName("topGoodsGroups")
    val topGoodsGroups: Map<String, String>? = null,
)
