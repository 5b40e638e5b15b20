/*
 * Gson-mapped, Parcelable operator record whose nullable name and address parts are joined into
 * one address line each time address is read.
 */
package de.calrorix.meinbudni.model.shop.remote

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia
import kotlinx.parcelize.Parcelize
import ui.extensions.appendIfPresent

@Parcelize
data class Operator(@SerializedName("name") val name: String?,
                    @SerializedName("street") val street: String?,
                    @SerializedName("zip") val postalCode: String?,
                    @SerializedName("city") val city: String?) : Parcelable, Obnetia {

    /**
     * Operators count as the same item when their names match, including when both names are null;
     * address parts are ignored.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is Operator && other.name == this.name
    }

    val address: String
        get() {
            val result = StringBuilder()
            result.appendIfPresent(street)
            // The ", " separator goes in only when text already precedes it, and the space only
            // after a non-null postal code.
            if (postalCode != null || city != null) {
                if (result.isNotBlank()) result.append(", ")
                result.appendIfPresent(postalCode)
                if (postalCode != null) result.append(" ")
                result.appendIfPresent(city)
            }

            return result.toString()
        }

}
