/*
 * Carries one partner read from JSON through Gson's SerializedName mapping, and passes it between
 * Android components as a Parcelable. Equality and hashCode cover all eleven fields, while
 * areItemsTheSame compares only id, so two versions of the same partner count as one entry with
 * changed content. writeToParcel and the private Parcel constructor form a pair whose field order
 * must match exactly, and CREATOR exposes that constructor to the platform.
 */
package de.calrorix.meinbudni.model.common.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * A partner company with its texts, images, categories and branches. Open so that PartnerDetail
 * can carry the same values; equality covers every field.
 */
open class Partner(
    @SerializedName("id") val id: Int,
    @SerializedName("company") val company: String?,
    @SerializedName("header") val header: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("headerImage") val headerImage: String?,
    @SerializedName("short") val short: String?,
    @SerializedName("long") val long: String?,
    @SerializedName("sorting") val sorting: Int,
    @SerializedName("categories") val categories: List<PartnerCategory>?,
    @SerializedName("branches") val branches: List<PartnerBranch>?,
    @SerializedName("navigationPath") val navigationPath: String?
) : Obnetia, Parcelable {

    /**
     * Example: two partners with id 3 but different sorting values are the same item here, yet
     * equals returns false for them.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is Partner && id == other.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check is on Partner, so an instance of a subclass with the same field values counts
        // as equal.
        if (other !is Partner) return false
        return id == other.id && company == other.company && header == other.header &&
                logo == other.logo && headerImage == other.headerImage && short == other.short &&
                long == other.long && sorting == other.sorting && categories == other.categories &&
                branches == other.branches && navigationPath == other.navigationPath
    }

    /**
     * Hashing the same fields through a list keeps hashCode consistent with equals, and the nested
     * lists take part element by element.
     */
    override fun hashCode(): Int = listOf(
        id, company, header, logo, headerImage, short, long, sorting, categories, branches, navigationPath
    ).hashCode()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(company)
        dest.writeString(header)
        dest.writeString(logo)
        dest.writeString(headerImage)
        dest.writeString(short)
        dest.writeString(long)
        dest.writeInt(sorting)
        // writeTypedList writes a length before the elements, or a marker for null, and
        // createTypedArrayList reads that back. Each element is written through its own
        // writeToParcel.
        dest.writeTypedList(categories)
        dest.writeTypedList(branches)
        dest.writeString(navigationPath)
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a null list is read back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(PartnerCategory.CREATOR),
        parcel.createTypedArrayList(PartnerBranch.CREATOR),
        parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Partner> = object : Parcelable.Creator<Partner> {
            // Always builds a Partner, reading the fields in the order writeToParcel writes them.
            override fun createFromParcel(source: Parcel) = Partner(source)
            override fun newArray(size: Int) = arrayOfNulls<Partner>(size)
        }
    }
}
