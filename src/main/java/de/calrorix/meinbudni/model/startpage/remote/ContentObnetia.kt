/*
 * Models one content item with an image, several texts and an optional button, filled by Gson and
 * parcelable for passing between Android components. The Parcel constructor and writeToParcel must
 * agree on field order. The nested ContentButton is written inline behind an int presence flag
 * rather than as a separate parcelable object.
 */
package de.calrorix.meinbudni.model.startpage.remote

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.Obnetia

data class ContentObnetia(
    @SerializedName("id")
    val id: Long,
    @SerializedName("image")
    val imageURL: String?,
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("subline")
    val subline: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("button")
    val button: ContentButton?
) : Obnetia, Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a 0 flag means no button
     * followed, otherwise the button's two strings are read next.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ContentButton.CREATOR.createFromParcel(parcel)
    )

    /**
     * Matches items by id alone, so an item whose texts changed but whose id stayed the same still
     * counts as the same item.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is ContentObnetia && this.id == other.id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(imageURL)
        parcel.writeString(headline)
        parcel.writeString(subline)
        parcel.writeString(description)
        parcel.writeString(content)
        // A presence flag precedes the nested button
        if (button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            button.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentObnetia> {
        override fun createFromParcel(parcel: Parcel): ContentObnetia {
            return ContentObnetia(parcel)
        }

        override fun newArray(size: Int): Array<ContentObnetia?> {
            return arrayOfNulls(size)
        }
    }


}
