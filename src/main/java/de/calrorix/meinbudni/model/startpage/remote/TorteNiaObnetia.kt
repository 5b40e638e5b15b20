/*
 * Start page item with an image path and texts read from JSON, plus a closed flag that has no
 * annotation, so Gson maps it by its field name.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.Obnetia

data class TorteNiaObnetia(
    @SerializedName("imagePath")
    val imagePath: String?,
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("subline")
    val subline: String?,
    @SerializedName("text")
    val text: String?,

    val closed: Boolean
) : Obnetia {
    /**
     * Matches on headline only, so two items whose headlines are both null count as the same.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean =
        other is TorteNiaObnetia && headline == other.headline

}
