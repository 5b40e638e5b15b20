/*
 * Holds sustainability data that Gson reads from the JSON keys "attributes" and "participates",
 * and carries it across Android Parcels. writeToParcel and CREATOR.createFromParcel must read and
 * write in the same order. Each nullable field starts with a presence int (0 means null, 1 means
 * present) and is followed by its value. Attributes travel as a count followed by each enum name.
 */
package de.calrorix.meinbudni.model.common.remote

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Sustainable(
    @SerializedName("attributes") val attributes: List<SustainableAttribute>?,
    @SerializedName("participates") val participates: Boolean?
) : Parcelable {

    /**
     * False both when attributes is null and when it is an empty list.
     */
    val hasAttributes: Boolean
        get() {
            return !this.attributes.isNullOrEmpty()
        }

    /* for our parcelable! */ override fun describeContents(): Int {
        return 0
    }

    /* for our parcelable! */ override fun writeToParcel(dest: Parcel, flags: Int) {
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the names so the reader knows how many strings follow;
            // [CLIMATE, FRESH_WATER] writes 1, 2, "CLIMATE", "FRESH_WATER".
            dest.writeInt(attributes.size)
            for (item in attributes) {
                dest.writeString(item.name)
            }
        }
        if (participates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int after its presence flag, 1 for true and 0 for false.
            val value = if (participates) 1 else 0
            dest.writeInt(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<Sustainable> {
        override fun createFromParcel(parcel: Parcel): Sustainable {
            val attr: ArrayList<SustainableAttribute>? = if (parcel.readInt() == 0) {
                null
            } else {
                val attrCount = parcel.readInt()
                val list = ArrayList<SustainableAttribute>(attrCount)
                for (i in 0 until attrCount) {
                    // valueOf needs the exact constant name and throws IllegalArgumentException
                    // for any other string, and the !! throws if a null string was read.
                    list.add(SustainableAttribute.valueOf(parcel.readString()!!))
                }
                list
            }
            val participates = if (parcel.readInt() == 0) {
                null
            } else {
                // Any nonzero stored value reads back as true.
                if (parcel.readInt() == 0) {
                    false
                } else {
                    true
                }
            }
            return Sustainable(attr, participates)
        }

        override fun newArray(size: Int): Array<Sustainable?> = arrayOfNulls(size)
    }

    /* parcelable ende */
}
