/*
 * Holds one cart stage entry, mapped by Gson from the JSON keys stageId, title, headline and
 * imageURL.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName

data class CartStage(
    @SerializedName("stageId")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("imageURL")
    val imageUrl: String?
)
