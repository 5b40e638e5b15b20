/*
 * Gson-mapped ad with four nullable text and image fields, where areItemsTheSame treats two ads as
 * the same item when their headlines are equal.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.Obnetia

data class MyTorteNiaAd(
    @SerializedName("headline") val headline: String?,
    @SerializedName("subline") val subline: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("imageUrl") val imageUrl: String?
) : Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean {
        // Two ads whose headlines are both null also count as the same, since null == null is
        // true.
        return other is MyTorteNiaAd && headline == other.headline
    }
}
