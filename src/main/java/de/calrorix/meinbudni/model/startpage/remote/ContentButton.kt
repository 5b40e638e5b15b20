/*
 * Carries a button's text and URL, which Gson fills from JSON and which can be passed between
 * Android components as a Parcelable; either string may be null.
 */
package de.calrorix.meinbudni.model.startpage.remote

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContentButton(
    @SerializedName("text")
    val text: String?,
    @SerializedName("url")
    val url: String?
) : Parcelable {
    /**
     * Reads text and then url, the same order writeToParcel writes them; swapping either side
     * would swap the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentButton> {
        override fun createFromParcel(parcel: Parcel): ContentButton {
            return ContentButton(parcel)
        }

        override fun newArray(size: Int): Array<ContentButton?> {
            return arrayOfNulls(size)
        }
    }
}
