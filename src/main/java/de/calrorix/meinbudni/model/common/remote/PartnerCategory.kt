/*
 * Holds a partner category that Gson fills from JSON, acts as a Filter under its name, and can be
 * passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must keep the same field order: id, name, then color.
 */
package de.calrorix.meinbudni.model.common.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Filter
import de.calrorix.meinbudni.model.common.Obnetia

data class PartnerCategory(
    @SerializedName("id") val id:Int,
    @SerializedName("name")override val filterName: String?,
    @SerializedName("color") val color: String?
):Filter(filterName), Parcelable {
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerCategory> = object : Parcelable.Creator<PartnerCategory> {
            override fun createFromParcel(source: Parcel) = PartnerCategory(source)
            override fun newArray(size: Int) = arrayOfNulls<PartnerCategory?>(size)
        }
    }

    /**
     * Two categories are the same item when their ids match, even if the name or color differs;
     * any other Obnetia type gives false.
     */
    override fun areItemsTheSame(other: Obnetia) = (other as? PartnerCategory)?.let {
        id == it.id
    } ?: false

    override fun describeContents()= 0
    override fun writeToParcel(dest:Parcel,flags:Int){
        dest.writeInt(id)
        dest.writeString(filterName)
        dest.writeString(color)
    }
    /**
     * Reads in the order writeToParcel writes, and a null string written by writeString comes back
     * as null.
     */
    private constructor(parent:Parcel):this(parent.readInt(), parent.readString(),parent.readString())
}
