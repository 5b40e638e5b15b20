/*
 * Parcelable product category read from JSON, with id, name, color and image mapped to properties.
 * Two entries count as the same item only by id.
 */
package de.calrorix.meinbudni.model.common.remote

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.ProductCategory
import de.calrorix.meinbudni.model.common.Obnetia

import kotlinx.parcelize.Parcelize

@Parcelize
data class GigaCategory(
    @SerializedName("id")
    val identifier: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("color")
    val color: String?,

    @SerializedName("image")
    val imageUrl: String?,
) : Parcelable, ProductCategory {
    /**
     * Other Obnetia kinds never match, and changes to name, color or image don't affect sameness.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is GigaCategory && identifier == other.identifier
    }

    /**
     * Ids are strings, so "06" keeps its leading zero.
     */
    companion object {
        const val NOTES_CATEGORY = "NOTES"
        const val FALLBACK_CATEGORY = "10"
        const val BABY_CLUB_BONUS_CATEGORY = "06"
    }
}
