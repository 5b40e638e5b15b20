package de.calrorix.meinbudni.model.common.remote

import com.google.gson.annotations.SerializedName

/**
 * The image object of a branch offer or cart stage; only its URL is read.
 */
data class ImageWrapper(
    @SerializedName("imageURL") val imageURL: String?
)
