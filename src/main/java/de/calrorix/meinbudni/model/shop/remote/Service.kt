/*
 * Parcelable service filter whose JSON "name" value becomes the filterName handed to Filter.
 */
package de.calrorix.meinbudni.model.shop.remote

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Filter
import de.calrorix.meinbudni.model.common.Obnetia
import kotlinx.parcelize.Parcelize

@Parcelize
data class Service(@SerializedName("name") override val filterName: String?) : Filter(filterName), Parcelable {

    /**
     * Only another Service with an equal name matches; a ShopProduct with the same name does not.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is Service && filterName == other.filterName
    }
}
