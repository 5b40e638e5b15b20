/*
 * Wraps a GigaCategory with a selected flag as a parcelable list item whose identity comes from
 * the wrapped category.
 */
package app.brivavo

import android.os.Parcelable
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrivaVoSelection(
    val gigaCategory: GigaCategory,
    val selected: Boolean,
) : Obnetia, Parcelable {

    /**
     * The selected flag is ignored, so toggling selection keeps the same item identity; the match
     * is left to GigaCategory's own areItemsTheSame.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is BrivaVoSelection && other.gigaCategory.areItemsTheSame(
            gigaCategory
        )
    }

}
