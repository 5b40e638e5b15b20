/*
 * Holds optional page and event tracking parameters and writes each one to a Parcel behind a
 * presence flag. Either or both may therefore be null after a round trip.
 */
package app.activitytracking

import android.os.Parcel
import android.os.Parcelable

/**
 * Both properties default to null, so AtInternetData() carries nothing and writes two 0 flags.
 */
data class AtInternetData(val page: TrackingParams? = null, val event: TrackingParams? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each field is written as a 0/1 presence flag followed by its data when present.
        if (page == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            page.writeToParcel(dest, flags)
        }
        if (event == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            event.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Parcel reading
         * looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AtInternetData> = AtInternetDataCreator()
    }

    class AtInternetDataCreator : Parcelable.Creator<AtInternetData> {
        /**
         * Example: flags 0 then 1 give a null page and an event read from the rest of the parcel.
         */
        override fun createFromParcel(parcel: Parcel): AtInternetData {
            // Reads must follow the write order exactly: page flag and data, then event flag and
            // data.
            return AtInternetData(
                page = if (parcel.readInt() == 0) null else TrackingParams.CREATOR.createFromParcel(
                    parcel
                ),
                event = if (parcel.readInt() == 0) null else TrackingParams.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<AtInternetData?> {
            return arrayOfNulls(size)
        }
    }
}
