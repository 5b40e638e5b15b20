/*
 * Describes a seal with an id, name, image path and description; it is parsed by Gson, can be
 * passed through a Parcel, and can be compared as an Obnetia item.
 */
package de.calrorix.meinbudni.model.common.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia

data class SealObnetia(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("image") val imagePath: String?,
    @SerializedName("description") val description: String?
) : Obnetia, Parcelable {

  /**
   * Reads the four strings in the same order writeToParcel writes them; any of them may be null.
   */
  constructor(
      parcel: Parcel
  ) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(imagePath)
    parcel.writeString(description)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SealObnetia> {
    override fun createFromParcel(parcel: Parcel): SealObnetia {
      return SealObnetia(parcel)
    }

    override fun newArray(size: Int): Array<SealObnetia?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Two items match only when the other is also a SealObnetia with an equal id, even if their
   * other fields differ.
   */
  override fun areItemsTheSame(other: Obnetia): Boolean = other is SealObnetia && id == other.id
}
