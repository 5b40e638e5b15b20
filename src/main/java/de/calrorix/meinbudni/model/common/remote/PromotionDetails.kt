/*
 * Carries the headline, subline and discount of a promotion, filled by Gson and written into the
 * same Parcel as its enclosing Promotion. The strings are written directly because writeString
 * accepts null; only the enum needs a 0/1 flag, followed by its name when present.
 */
package de.calrorix.meinbudni.model.common.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromotionDetails (
    @SerializedName("headline") val headline: String?,
    @SerializedName("subline") val subline: String?,
    @SerializedName("discountValue") val discountValue: Int,
    @SerializedName("discountValueType") val discountValueType: SO1CampaignDiscountType?
    ) : Parcelable {
    /**
     * Must mirror writeToParcel: two strings, then the discount int, then the flag, and the enum
     * name only when the flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0 ) null else SO1CampaignDiscountType.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headline)
        parcel.writeString(subline)
        parcel.writeInt(discountValue)
        discountValueType?.let {
            parcel.writeInt(1)
            parcel.writeString(discountValueType.name)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionDetails> {
        override fun createFromParcel(parcel: Parcel): PromotionDetails {
            return PromotionDetails(parcel)
        }

        override fun newArray(size: Int): Array<PromotionDetails?> {
            return arrayOfNulls(size)
        }
    }
}
