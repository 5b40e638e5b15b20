/*
 * Pairs a click name with a Tracking and parcels them in a fixed order: the name string first,
 * then the nested Tracking's data.
 */
package app.activitytracking

import android.os.Parcel
import android.os.Parcelable

data class TrackingMetaData(
    val clickName: String,
    val tracking: Tracking
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clickName)
        tracking.writeToParcel(dest, flags)
    }

    internal class TrackingMetaDataCreator : Parcelable.Creator<TrackingMetaData> {
        /**
         * Reads in the same order as writeToParcel. The cast throws if the name slot holds null,
         * which the non-null clickName keeps from being written.
         */
        override fun createFromParcel(source: Parcel): TrackingMetaData =
            TrackingMetaData(
                clickName = source.readString() as String,
                tracking = Tracking.CREATOR.createFromParcel(source)
            )

        override fun newArray(size: Int): Array<TrackingMetaData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackingMetaData> = TrackingMetaDataCreator()
    }
}
