/*
 * Holds one cart stage as parsed from JSON, where the "stageId" key fills id. Every field has a
 * default, so the class can also be built with no arguments.
 */
package de.calrorix.meinbudni.model.cartstage

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.remote.ImageWrapper
import de.calrorix.meinbudni.model.common.remote.Product

data class CartStageDetail(
    @SerializedName("articles")
    val articles: List<Product>? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("stageId")
    val id: Int = 0,

    @SerializedName("headline")
    val headline: String? = null,

    @SerializedName("image")
    val image: ImageWrapper? = null,

    @SerializedName("ean")
    val ean: String? = null,

    @SerializedName("disclaimer")
    val disclaimer: String? = null
)
