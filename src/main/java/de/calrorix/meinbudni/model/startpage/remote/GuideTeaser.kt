/*
 * Holds the guidance list that Gson reads from JSON key goals. writeToParcel flattens it into a
 * presence flag, the size and each Guidance in turn. The Parcel constructor reads that same
 * sequence back through Guidance.CREATOR, so the two must stay in step.
 */
package de.calrorix.meinbudni.model.startpage.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GuideTeaser(
    @SerializedName("goals") val guidanceList: List<Guidance>?
) : Parcelable {
    // Reads a presence flag, then the size and the items, matching writeToParcel
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<Guidance>(size)
            for (i in 0 until size) {
                list.add(Guidance.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = guidanceList
        // A null list is written as a single 0, so a reader gets null back rather than an empty
        // list. An empty list writes 1 and then size 0.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GuideTeaser> {
        override fun createFromParcel(parcel: Parcel): GuideTeaser {
            return GuideTeaser(parcel)
        }

        override fun newArray(size: Int): Array<GuideTeaser?> {
            return arrayOfNulls(size)
        }
    }
}
