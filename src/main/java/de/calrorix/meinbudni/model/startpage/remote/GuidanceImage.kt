/*
 * Holds a guidance image URL that Gson reads from key url, and makes it Parcelable so it can be
 * written to and rebuilt from a Parcel.
 */
package de.calrorix.meinbudni.model.startpage.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GuidanceImage(
    @SerializedName("url") val url: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    /**
     * Writes only url, which may be null, and the Parcel constructor reads exactly one string
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuidanceImage> {
        override fun createFromParcel(parcel: Parcel): GuidanceImage {
            return GuidanceImage(parcel)
        }

        override fun newArray(size: Int): Array<GuidanceImage?> {
            return arrayOfNulls(size)
        }
    }
}
