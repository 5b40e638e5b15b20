/*
 * Campaign teaser that Gson reads from JSON and that Android passes between components as a
 * Parcelable. Both item identity and the tracking id come from the numeric id, and the parcel
 * holds the fields in one fixed order.
 */
package de.calrorix.meinbudni.model.startpage.remote

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.TrackedObnetia

data class Campaign(
    @SerializedName("id")
    val id: Long,
    @SerializedName("imageURL")
    val imageURL: String?,
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("subline")
    val subline: String?,
    @SerializedName("description")
    val description: String?,
) : TrackedObnetia, Parcelable {
    override fun areItemsTheSame(other: Obnetia): Boolean = other is Campaign && id == other.id

    /**
     * The id as text, so an id of 42 gives "42".
     */
    override val trackingPrefId: String
        get() = id.toString()

    override fun describeContents(): Int = 0

    /**
     * Must use the same order as createFromParcel, which is the id first and then the four strings
     * in constructor order. Swapping any two strings would quietly mix up the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(imageURL)
        dest.writeString(headline)
        dest.writeString(subline)
        dest.writeString(description)
    }

    companion object CREATOR: Parcelable.Creator<Campaign> {
        override fun createFromParcel(parcel: Parcel): Campaign {
            return Campaign(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Campaign>(size)
    }
}
