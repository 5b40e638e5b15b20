/*
 * Models one guidance entry with four optional images, several texts, two optional buttons and a
 * local selected state, filled by Gson and parcelable between Android components. Nested
 * GuidanceImage and GuidanceContentButton values are written inline, each behind an int presence
 * flag, so the Parcel constructor and writeToParcel must keep the same order. areItemsTheSame
 * compares ids only, while the generated data class equals also compares selected.
 */
package de.calrorix.meinbudni.model.startpage.remote

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * selected has no SerializedName, is the only mutable property and defaults to false; it is still
 * parcelled, as the last int.
 */
data class Guidance(
    @SerializedName("id")
    val id: Long,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("backgroundImage")
    val backgroundImage: GuidanceImage?,
    @SerializedName("shadowIcon")
    val shadowIcon: GuidanceImage?,
    @SerializedName("icon")
    val icon: GuidanceImage?,
    @SerializedName("activeIcon")
    val activeIcon: GuidanceImage?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subline")
    val subline: String?,
    @SerializedName("shortDescription")
    val shortDescription: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("button")
    val button: GuidanceContentButton?,
    @SerializedName("infoLink")
    val infoLink: GuidanceContentButton?,
    var selected: Boolean = false
) : Obnetia, Parcelable {
    /**
     * Mirrors writeToParcel slot for slot. For example, when backgroundImage is null the writer
     * put only a 0, so the reader yields null and next reads shadowIcon's flag without consuming
     * any image data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else GuidanceImage.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GuidanceImage.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GuidanceImage.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GuidanceImage.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else GuidanceContentButton.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GuidanceContentButton.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    /**
     * Identity rests on id only; two entries with the same id but different selected values still
     * count as the same item.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is Guidance && this.id == other.id
    }

    /**
     * Any new field must be added both here and in the Parcel constructor at the same position, or
     * every later value is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(slug)
        // A presence flag precedes each nested parcelable
        if (backgroundImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundImage.writeToParcel(parcel, flags)
        }
        if (shadowIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shadowIcon.writeToParcel(parcel, flags)
        }
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        if (activeIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activeIcon.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(subline)
        parcel.writeString(shortDescription)
        parcel.writeString(content)
        if (button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            button.writeToParcel(parcel, flags)
        }
        if (infoLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            infoLink.writeToParcel(parcel, flags)
        }
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Guidance> {
        override fun createFromParcel(parcel: Parcel): Guidance {
            return Guidance(parcel)
        }

        override fun newArray(size: Int): Array<Guidance?> {
            return arrayOfNulls(size)
        }

    }


}
