/*
 * Carries a branch id that Gson reads from "_id", and implements Parcelable so it can be passed
 * through Android Intents or Bundles.
 */
package de.calrorix.meinbudni.model.service.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EventBranch(
        @SerializedName("_id") val id: Int
) : Parcelable {
    /**
     * Must read values in the order writeToParcel writes them; here that is a single Int.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Android looks up the static field named CREATOR, so the companion must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<EventBranch> {
        override fun createFromParcel(parcel: Parcel): EventBranch {
            return EventBranch(parcel)
        }

        override fun newArray(size: Int): Array<EventBranch?> {
            return arrayOfNulls(size)
        }
    }

}
