/*
 * Holds one promotion as parsed by Gson from the JSON keys in its annotations, and lets Android
 * pass it between components as a Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order, with a 0/1 flag int written before each nullable nested value. CREATOR is the
 * entry point Android uses to rebuild an instance.
 */
package de.calrorix.meinbudni.model.common.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Promotion(
    @SerializedName("campaignType") val campaignType: SO1CampaignType?,
    @SerializedName("articleId") val articleId: Long,
    @SerializedName("priceGroup") val priceGroup: String?,
    @SerializedName("promotionPrice") val promotionPrice: Int,
    @SerializedName("basePrice") val basePrice: Int,
    @SerializedName("promotionDetails") val promotionDetails: PromotionDetails?,
    @SerializedName("bonusPoints") val bonusPoints: Int = 0
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; a flag of 0 means null,
     * otherwise the enum is restored from its name via valueOf.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0 ) null else SO1CampaignType.valueOf(parcel.readString()!!),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else PromotionDetails.createFromParcel(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        campaignType?.let {
            parcel.writeInt(1)
            parcel.writeString(campaignType.name)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeLong(articleId)
        parcel.writeString(priceGroup)
        parcel.writeInt(promotionPrice)
        parcel.writeInt(basePrice)
        // The details are written inline after a flag of 1, so the read order of PromotionDetails'
        // constructor applies at this point in the stream.
        promotionDetails?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(bonusPoints)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {

        override fun createFromParcel(parcel: Parcel): Promotion {
            return Promotion(parcel)
        }

        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }
    }
}
