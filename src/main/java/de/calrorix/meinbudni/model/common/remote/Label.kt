package de.calrorix.meinbudni.model.common.remote

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A product label; color is a hex value without the leading hash, e.g. "00A0E1".
 */
@Parcelize
data class Label(
    @SerializedName("name") val name: String?,
    @SerializedName("color") val color: String?
) : Parcelable
