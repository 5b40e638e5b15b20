package de.calrorix.meinbudni.model.shop.remote

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Where a shop stands, in degrees; the distance to the user is measured from here.
 */
@Parcelize
data class Location(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lon") val lon: Double
) : Parcelable
