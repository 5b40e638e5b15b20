/*
 * Carries one partner branch read from JSON through Gson's SerializedName mapping, and passes it
 * between Android components as a Parcelable. areItemsTheSame compares only id, while equals and
 * hashCode cover all fourteen fields, so a branch whose phone changed is the same item with new
 * content. writeToParcel and the private Parcel constructor must write and read the fields in one
 * order, and CREATOR hands that constructor to the platform.
 */
package de.calrorix.meinbudni.model.common.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * One branch of a partner with its address and contact data. Open so that PartnerBranchAddress
 * can carry the same values; equality covers every field.
 */
open class PartnerBranch(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("zip") val zip: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("location") val location: PartnerLocation?,
    @SerializedName("email") val email: String?,
    @SerializedName("website") val website: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("phoneInformation") val phoneInformation: String?,
    @SerializedName("fax") val fax: String?,
    @SerializedName("information") val information: String?,
    @SerializedName("sorting") val sorting: Int
) : Obnetia, Parcelable {

    /**
     * For example, two branches with id 12 and different information texts match here but not in
     * equals.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is PartnerBranch && id == other.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An instance of a subclass with the same field values also passes this check.
        if (other !is PartnerBranch) return false
        return id == other.id && title == other.title && street == other.street && zip == other.zip &&
                city == other.city && countryCode == other.countryCode && location == other.location &&
                email == other.email && website == other.website && phone == other.phone &&
                phoneInformation == other.phoneInformation && fax == other.fax &&
                information == other.information && sorting == other.sorting
    }

    /**
     * Uses exactly the fields equals compares, so equal branches give equal hash codes; location
     * takes part through its own hashCode.
     */
    override fun hashCode(): Int = listOf(
        id, title, street, zip, city, countryCode, location, email, website, phone,
        phoneInformation, fax, information, sorting
    ).hashCode()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(street)
        dest.writeString(zip)
        dest.writeString(city)
        dest.writeString(countryCode)
        // location is nested as a Parcelable together with its class name, so a null location is
        // written as null and readParcelable gives null back.
        dest.writeParcelable(location, flags)
        dest.writeString(email)
        dest.writeString(website)
        dest.writeString(phone)
        dest.writeString(phoneInformation)
        dest.writeString(fax)
        dest.writeString(information)
        // sorting is written last. A field added here must be added at the same position in the
        // Parcel constructor, or every later value is read from the wrong place.
        dest.writeInt(sorting)
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PartnerLocation::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerBranch> = object : Parcelable.Creator<PartnerBranch> {
            override fun createFromParcel(source: Parcel) = PartnerBranch(source)
            override fun newArray(size: Int) = arrayOfNulls<PartnerBranch>(size)
        }
    }
}
