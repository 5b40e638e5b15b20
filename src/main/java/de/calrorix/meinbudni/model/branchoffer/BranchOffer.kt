package de.calrorix.meinbudni.model.branchoffer

import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.ImageWrapper

/**
 * Gson fills these fields from JSON, so nullable text and image fields may arrive absent; only
 * rennoRoId is declared non-null.
 */
data class BranchOffer(
    @SerializedName("rennoRoId")
    val rennoRoId: Int,
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("subline")
    val subline: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image")
    val image: ImageWrapper?
) : Obnetia {
    /**
     * Identity is the offer id alone, so an offer with changed text still counts as the same item.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is BranchOffer && this.rennoRoId == other.rennoRoId
    }
}
