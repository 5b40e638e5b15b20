/*
 * Holds a coupon parsed from JSON, with validUntil read through CouponDateTimeDeserializer, and
 * lets it pass between Android components as a Parcelable. Writing goes through writeToParcel, and
 * reading back goes through CREATOR into the private Parcel constructor, so both must handle the
 * fields in the same order.
 */
package de.calrorix.meinbudni.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.data.remote.rest.gson.CouponDateTimeDeserializer

import org.threeten.bp.LocalDateTime

data class Coupon(
    @SerializedName("id")
    val id: Int,
    @SerializedName("value")
    val value: String?,
    @SerializedName("eanCode")
    val eanCode: Long,
    @SerializedName("validUntil")
    @JsonAdapter(CouponDateTimeDeserializer::class)
    val validUntil: LocalDateTime?
) : Obnetia, Parcelable {

    override fun areItemsTheSame(other: Obnetia): Boolean =
        other is Coupon && id == other.id

    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        value = parcel.readString(),
        eanCode = parcel.readLong(),
        validUntil = parcel.readSerializable() as LocalDateTime?,
    )

    /**
     * The write order here (int, string, long, serializable) is the read order the private
     * constructor expects, so changing one without the other misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(value)
        parcel.writeLong(eanCode)
        parcel.writeSerializable(validUntil)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            return Coupon(parcel)
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }
}
