package app.activitytracking

import android.os.Parcel
import android.os.Parcelable

data class AtInternet(val page: TrackingParams? = null, val event: TrackingParams? = null) : Parcelable {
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
        @JvmField
        val CREATOR: Parcelable.Creator<AtInternet> = AtInternetDataCreator()
    }

    class AtInternetDataCreator : Parcelable.Creator<AtInternet> {
        override fun createFromParcel(parcel: Parcel): AtInternet {
            // Reads must follow the write order exactly: page flag and data, then event flag and
            // data.
            return AtInternet(
                page = if (parcel.readInt() == 0) null else TrackingParams.CREATOR.createFromParcel(
                    parcel
                ),
                event = if (parcel.readInt() == 0) null else TrackingParams.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<AtInternet?> {
            return arrayOfNulls(size)
        }
    }
}
