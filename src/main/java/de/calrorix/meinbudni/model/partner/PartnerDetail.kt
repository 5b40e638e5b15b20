/*
 * Combines a partner with an optional selected branch and copies the partner's fields into its own
 * partner superclass. Items match on the id alone. The parcel holds the wrapped partner followed
 * by the branch, and the creator reads them in that order.
 */
package de.calrorix.meinbudni.model.partner

import android.os.Parcel
import android.os.Parcelable

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Partner
import de.calrorix.meinbudni.model.common.remote.PartnerBranch

/**
 * JvmOverloads also gives Java callers a constructor that takes only the partner and leaves the
 * branch null.
 */
data class PartnerDetail @JvmOverloads constructor(
    val partner: Partner,
    val partnerBranch: PartnerBranch? = null
) : Partner(
    partner.id,
    partner.company,
    partner.header,
    partner.logo,
    partner.headerImage,
    partner.short,
    partner.long,
    partner.sorting,
    partner.categories,
    partner.branches,
    partner.navigationPath
) {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is PartnerDetail && id == other.id
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(partner, flags)
        dest.writeParcelable(partnerBranch, flags)
    }

    companion object CREATOR : Parcelable.Creator<PartnerDetail> {
        override fun createFromParcel(parcel: Parcel): PartnerDetail {
            return PartnerDetail(
                parcel.readParcelable(PartnerDetail::class.java.classLoader)!!,
                parcel.readParcelable(PartnerDetail::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<PartnerDetail?> {
            return arrayOfNulls(size)
        }
    }
}
