/*
 * Holds a guidance button's label and link, which Gson fills from the JSON keys title and url, and
 * lets the button be written to and rebuilt from a Parcel.
 */
package de.calrorix.meinbudni.model.startpage.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GuidanceContentButton(
    @SerializedName("title") val text: String?,
    @SerializedName("url") val url: String?
) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes text before url, and the Parcel constructor reads them back in that same order, so
     * the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuidanceContentButton> {
        override fun createFromParcel(parcel: Parcel): GuidanceContentButton {
            return GuidanceContentButton(parcel)
        }

        override fun newArray(size: Int): Array<GuidanceContentButton?> {
            return arrayOfNulls(size)
        }
    }
}
