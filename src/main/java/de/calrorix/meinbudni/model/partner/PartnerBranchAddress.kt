/*
 * Copies every field of a given partner branch into its own branch superclass and adds an optional
 * logo URL. areItemsTheSame matches on the branch id alone, while equals and hashCode also include
 * the logo URL. The parcel stores the wrapped branch and then the logo URL, and the creator reads
 * them back in that same order.
 */
package de.calrorix.meinbudni.model.partner

import android.os.Parcel
import android.os.Parcelable

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.PartnerBranch

class PartnerBranchAddress(
    val partnerBranch: PartnerBranch,
    val logoUrl: String?
) : PartnerBranch(
    partnerBranch.id,
    partnerBranch.title,
    partnerBranch.street,
    partnerBranch.zip,
    partnerBranch.city,
    partnerBranch.countryCode,
    partnerBranch.location,
    partnerBranch.email,
    partnerBranch.website,
    partnerBranch.phone,
    partnerBranch.phoneInformation,
    partnerBranch.fax,
    partnerBranch.information,
    partnerBranch.sorting
) {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        // A different logo URL for the same id still counts as the same item.
        return other is PartnerBranchAddress && id == other.id
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is PartnerBranchAddress
                && logoUrl == other.logoUrl
                && super.equals(other))
    }

    override fun hashCode(): Int {
        // Example: a superclass hash of 7 and a null logo URL give 7 * 31 + 0 = 217.
        return super.hashCode() * 31 + (logoUrl?.hashCode() ?: 0)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(partnerBranch, flags)
        dest.writeString(logoUrl)
    }

    companion object CREATOR : Parcelable.Creator<PartnerBranchAddress> {
        override fun createFromParcel(parcel: Parcel): PartnerBranchAddress {
            return PartnerBranchAddress(
                parcel.readParcelable(PartnerBranchAddress::class.java.classLoader)!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PartnerBranchAddress?> {
            return arrayOfNulls(size)
        }
    }
}
