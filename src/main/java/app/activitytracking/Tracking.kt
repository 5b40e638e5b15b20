/*
 * Makes a tracking record parcelable by handing all writing and reading to the wrapped
 * AtInternetData, so its parcel layout is exactly that object's.
 */
package app.activitytracking

import android.os.Parcel
import android.os.Parcelable

data class Tracking(val atInternet: AtInternetData) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        atInternet.writeToParcel(dest, flags)
    }

    internal class TrackingCreator : Parcelable.Creator<Tracking> {
        /**
         * Reads back through AtInternetData's own creator, so it consumes exactly what
         * writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): Tracking =
            Tracking(
                atInternet = AtInternetData.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<Tracking?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tracking> = TrackingCreator()
    }
}
