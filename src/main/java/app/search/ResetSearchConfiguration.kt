/*
 * Marks a search reset and carries no data, yet it writes one int into the Parcel and its creator
 * reads one back, which keeps the stream balanced.
 */
package app.search

import android.os.Parcel
import android.os.Parcelable

class ResetSearchConfiguration : SearchConfiguration, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR = ResetSearchConfigurationCreator()
    }

    class ResetSearchConfigurationCreator : Parcelable.Creator<ResetSearchConfiguration> {

        override fun createFromParcel(parcel: Parcel): ResetSearchConfiguration {
            // This consumes the int written by writeToParcel, and its value is never checked.
            parcel.readInt()
            return ResetSearchConfiguration()
        }

        override fun newArray(size: Int): Array<ResetSearchConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
