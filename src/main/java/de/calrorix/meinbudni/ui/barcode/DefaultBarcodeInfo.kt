/*
 * Singleton that stands for the user's own card barcode rather than a coupon. It parcels as one
 * placeholder int, and reading it back returns this same object instead of a new instance.
 */
package de.calrorix.meinbudni.ui.barcode

import android.os.Parcel
import android.os.Parcelable

object DefaultBarcodeInfo : BarcodeInfo() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value is never checked on read.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DefaultBarcodeInfo> = DefaultBarcodeInfoCreator()

    class DefaultBarcodeInfoCreator : Parcelable.Creator<DefaultBarcodeInfo> {
        override fun createFromParcel(parcel: Parcel): DefaultBarcodeInfo {
            parcel.readInt() // We can discard the value once it was written.
            return DefaultBarcodeInfo
        }

        override fun newArray(size: Int): Array<DefaultBarcodeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
