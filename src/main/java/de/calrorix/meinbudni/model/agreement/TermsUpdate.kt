/*
 * Carries one terms update between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same field order: type, version, then the two URL
 * strings.
 */
package de.calrorix.meinbudni.model.agreement

import agreement.TermsType
import android.os.Parcel
import android.os.Parcelable

data class TermsUpdate(val type: TermsType,
                       val version: Int,
                       val changesUrl: String,
                       val latestUrl: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsUpdate> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        type.writeToParcel(dest, flags)
        dest.writeInt(version)
        dest.writeString(changesUrl)
        dest.writeString(latestUrl)
    }

    class Creator : Parcelable.Creator<TermsUpdate> {
        override fun createFromParcel(parcel: Parcel): TermsUpdate {
            // Reads fields in exactly the order writeToParcel wrote them. If a string reads back
            // as null, the !! throws instead of building an update with a null URL.
            return TermsUpdate(TermsType.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TermsUpdate?> {
            return arrayOfNulls(size)
        }

    }

}
