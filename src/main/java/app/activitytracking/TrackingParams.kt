/*
 * Parcels a named set of tracking parameters with up to three optional categories and an optional
 * string map. Fields go out in declaration order. The map is preceded by a presence flag and then
 * its size. The creator reads the same sequence back into a LinkedHashMap, so entries keep the
 * order they were written in.
 */
package app.activitytracking

import android.os.Parcel
import android.os.Parcelable

data class TrackingParams(
    val name: String,
    val category1: String? = null,
    val category2: String? = null,
    val category3: String? = null,
    val customProps: Map<String, String>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(category1)
        dest.writeString(category2)
        dest.writeString(category3)
        // 0 marks an absent map and 1 a present one. An empty map writes 1 and then size 0, so an
        // empty map and null stay distinct after a round trip.
        if (customProps == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(customProps.size)
            customProps.forEach { (key: String, value: String?) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    internal class TrackingParamsCreator : Parcelable.Creator<TrackingParams> {
        override fun createFromParcel(parcel: Parcel): TrackingParams =
            TrackingParams(
                name = parcel.readString() as String,
                category1 = parcel.readString(),
                category2 = parcel.readString(),
                category3 = parcel.readString(),
                customProps = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Presized to the written count. For a size of 2 the loop reads key, value,
                    // key, value.
                    LinkedHashMap<String, String>(size).apply {
                        repeat(size) {
                            val key = parcel.readString() as String
                            val value = parcel.readString() as String
                            put(key, value)
                        }
                    }
                }
            )

        override fun newArray(size: Int): Array<TrackingParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingParams> = TrackingParamsCreator()
    }
}
