package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName

/**
 * A product category's share of the customer's purchases; categoryId matches a GigaCategory id.
 */
data class BrivaVoCategory(
    @SerializedName("categoryId")
    val categoryId: String? = null,
    @SerializedName("percentage")
    val percentage: Int? = null,
    @SerializedName("numberOfItems")
    val numberOfItems: Int? = null
)
