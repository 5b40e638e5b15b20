/*
 * Error body read from JSON, with a numeric status and optional detail text.
 */
package de.calrorix.meinbudni.model.registration

import com.google.gson.annotations.SerializedName

data class RegisterChildError(
    @SerializedName("status")
    val status: Int,
    @SerializedName("detail")
    val detail: String?
)
