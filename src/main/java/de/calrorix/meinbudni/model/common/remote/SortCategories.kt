/*
 * Holds up to three category levels for sorting, keyed in JSON by the level constants in its
 * companion, and carries them through a Parcel. Each level is written as a 0/1 flag followed, when
 * the flag is 1, by the GigaCategory's own parcel data. The constructor reads the levels back in
 * the same order: one, two, three.
 */
package de.calrorix.meinbudni.model.common.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SortCategories(
    @SerializedName(LEVEL_ONE) val levelOne: GigaCategory? = null,
    @SerializedName(LEVEL_TWO) val levelTwo: GigaCategory? = null,
    @SerializedName(LEVEL_THREE) val levelThree: GigaCategory? = null
) : Parcelable {
    /**
     * parcelableCreator looks up GigaCategory's Parcelable creator; a flag of 0 skips the read, so
     * that level stays null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<GigaCategory>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<GigaCategory>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<GigaCategory>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        levelOne?.let {
            parcel.writeInt(1)
            levelOne.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        levelTwo?.let {
            parcel.writeInt(1)
            levelTwo.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        levelThree?.let {
            parcel.writeInt(1)
            levelThree.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortCategories> {
        override fun createFromParcel(parcel: Parcel): SortCategories {
            return SortCategories(parcel)
        }

        override fun newArray(size: Int): Array<SortCategories?> {
            return arrayOfNulls(size)
        }

        /**
         * These constants are shared by the SerializedName annotations above, so changing a value
         * changes the JSON key.
         */
        const val LEVEL_ONE = "level1"
        const val LEVEL_TWO = "level2"
        const val LEVEL_THREE = "level3"
    }
}
