/*
 * A named filter with a mutable selection flag that can be put in a Parcel and compared by name.
 * It is written and rebuilt by hand, so the write and read order must stay in step.
 */
package de.calrorix.meinbudni.model.common

import android.os.Parcel
import android.os.Parcelable

open class Filter(
    open val filterName: String?,
    var isSelected: Boolean = false
) : Parcelable, Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is Filter && filterName == other.filterName

    /**
     * Writes the name first, then the flag as 1 or 0; createFromParcel reads them in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterName)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds a plain Filter from the name and flag, where any nonzero int counts as selected.
     */
    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
