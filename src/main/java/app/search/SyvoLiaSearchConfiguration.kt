/*
 * Holds an optional facet title, facet name and filter value as a search configuration that can
 * cross a Parcel. The fields are written in a fixed order and the creator reads them back in that
 * same order, so any change to one side needs the same change to the other.
 */
package app.search

import android.os.Parcel
import android.os.Parcelable
import de.calrorix.meinbudni.model.search.SyvoLiaResponse.Facet.FacetName

class SyvoLiaSearchConfiguration(val facetTitle: String? = null, val facetName: FacetName? = null, val filterValue: String? = null) : SearchConfiguration, Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyvoLiaSearchConfiguration) return false

        if (facetTitle != other.facetTitle) return false
        if (facetName != other.facetName) return false
        if (filterValue != other.filterValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = facetTitle?.hashCode() ?: 0
        result = 31 * result + (facetName?.hashCode() ?: 0)
        result = 31 * result + (filterValue?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SyvoLiaSearchConfiguration(facetTitle=$facetTitle, facetName=$facetName, filterValue=$filterValue)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(facetTitle)
        // The nullable enum is written as a presence flag, 0 when absent and 1 when present,
        // followed by its constant name only when present.
        if (facetName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(facetName.name)
        }
        dest.writeString(filterValue)
    }

    companion object {

        @JvmField
        val CREATOR = SyvoLiaSearchConfigurationCreator()
    }

    class SyvoLiaSearchConfigurationCreator : Parcelable.Creator<SyvoLiaSearchConfiguration> {

        override fun createFromParcel(parcel: Parcel): SyvoLiaSearchConfiguration {
            // Kotlin evaluates these arguments left to right, which matches the write order:
            // title, flag, optional name, then filter value. valueOf throws if the stored name no
            // longer matches any FacetName constant.
            return SyvoLiaSearchConfiguration(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else FacetName.valueOf(parcel.readString()),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SyvoLiaSearchConfiguration?> {
            return arrayOfNulls(size)
        }
    }

}
