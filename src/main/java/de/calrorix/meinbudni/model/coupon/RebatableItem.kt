/*
 * Carries a rebatable product's gtin and name from JSON and across Parcels. The gtin is preceded
 * by a presence int because a Long has no null form, while the name goes straight through
 * writeString, which accepts null. createFromParcel reads in the same order as writeToParcel.
 */
package de.calrorix.meinbudni.model.coupon

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RebatableItem(
    @SerializedName("gtin") var gtin: Long? = null,
    @SerializedName("name") var name: String? = null
) : Parcelable {
    /* for our parcelable! */ override fun describeContents(): Int {
        return 0
    }

    /* for our parcelable! */ override fun writeToParcel(dest: Parcel, flags: Int) {
        if (gtin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after the null check.
            dest.writeLong(gtin!!)
        }
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<RebatableItem> {
        override fun createFromParcel(parcel: Parcel): RebatableItem {
            // With a null gtin only the 0 flag was written, so readLong is skipped and the next
            // read is the name.
            val gtin = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val name = parcel.readString()
            return RebatableItem(gtin, name)
        }

        override fun newArray(size: Int): Array<RebatableItem?> = arrayOfNulls(size)
    }

    /* parcelable ende */
}
