/*
 * Holds a latitude and longitude pair read from JSON, with both defaulting to 0, and sends it
 * through a Parcel as two floats, lat first and then lon.
 */
package de.calrorix.meinbudni.model.common.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PartnerLocation(
    @SerializedName("lat") val lat: Float = 0F,
    @SerializedName("lon") val lon: Float = 0F
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerLocation> = object : Parcelable.Creator<PartnerLocation> {
            override fun createFromParcel(source: Parcel) = PartnerLocation(source)
            override fun newArray(size: Int) = arrayOfNulls<PartnerLocation>(size)
        }
    }

    /**
     * Compares with Float.compareTo instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
     * This keeps equal objects giving equal Float.hashCode values below.
     */
    override fun equals(other: Any?) = if (this === other) true else other is PartnerLocation && lat.compareTo(other.lat) == 0 && lon.compareTo(other.lon) == 0

    override fun hashCode(): Int {
        var result = lat.hashCode()
        result = 31 * result + lon.hashCode()
        return result
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(lat)
        dest.writeFloat(lon)
    }

    private constructor(parcel: Parcel) : this(parcel.readFloat(), parcel.readFloat())
}
