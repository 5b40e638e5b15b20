/*
 * Describes a coupon barcode and flattens it into a Parcel by hand, so it can travel in an Intent
 * or in fragment arguments. writeToParcel and createFromParcel must use the same field order:
 * barcode, validity, amount, then the hideTitle flag.
 */
package de.calrorix.meinbudni.ui.barcode

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

data class CouponBarcodeInfo(
    val barcode: String,
    val validity: LocalDateTime? = null,
    val amount: String? = null,
    val hideTitle: Boolean = false
) : BarcodeInfo() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(barcode)
        dest.writeSerializable(validity)
        dest.writeString(amount)
        // The Boolean travels as an int: 1 for true, 0 for false.
        dest.writeInt(if (hideTitle) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponBarcodeInfo> = CouponBarcodeInfoCreator()
    }

    class CouponBarcodeInfoCreator : Parcelable.Creator<CouponBarcodeInfo> {

        override fun createFromParcel(parcel: Parcel): CouponBarcodeInfo {
            // Reads the fields in exact write order; the !! throws if the barcode string comes
            // back null.
            return CouponBarcodeInfo(parcel.readString()!!,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CouponBarcodeInfo?> {
            return arrayOfNulls(size)
        }
    }

}
