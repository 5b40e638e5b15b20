/*
 * Carries one campaign's details as parsed from JSON, with the "articles" key filling products,
 * and lets it travel between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, so a field added to one
 * needs adding to the other too.
 */
package de.calrorix.meinbudni.model.campaign.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product

@SuppressLint("ParcelCreator")
data class CampaignDetail(
    @SerializedName("id") val id: Long,
    @SerializedName("imageURL") val imageURL: String?,
    @SerializedName("headline") val headline: String?,
    @SerializedName("subline") val subline: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("articles") val products: List<Product>?
) : Obnetia, Parcelable {

    /**
     * Matches by id alone, so an entry whose text has changed still counts as the same item.
     */
    override fun areItemsTheSame(other: Obnetia) = other is CampaignDetail
            && id == other.id

    /**
     * Joins the two with one space, e.g. "Sommer" and "Deals" give "Sommer Deals"; with no
     * headline the result is null even when subline is set.
     */
    fun getHeadlineFull(): String? {
        var headlineFull = headline
        if (headline != null && subline != null) {
            headlineFull += " $subline"
        }
        return headlineFull
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(imageURL)
        writeString(headline)
        writeString(subline)
        writeString(description)
        // Writes 0 for null, otherwise 1, then the size, then each product, so a null list and an
        // empty one stay distinct when read back.
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(products.size)
            products.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CampaignDetail> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = CampaignDetail(
            id = parcel.readLong(),
            imageURL = parcel.readString(),
            headline = parcel.readString(),
            subline = parcel.readString(),
            description = parcel.readString(),
            products = if (parcel.readInt() == 0) {
                null
            }
            else {
                parcel.readInt().let { length ->
                    List(length) {
                        parcel.readParcelable<Product>(CampaignDetail::class.java.classLoader)
                    } as List<Product>
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<CampaignDetail>(size)
    }
}
