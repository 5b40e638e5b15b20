/*
 * Gson model of one agreement: type id, version, and nullable content link and content change
 * strings.
 */
package de.calrorix.meinbudni.model.agreement

import com.google.gson.annotations.SerializedName

data class Agreement(
        @SerializedName("typeId") val typeId: Int,
        @SerializedName("version") val version: Int,
        @SerializedName("contentLink") val contentLink: String?,
        @SerializedName("contentChange") val contentChange: String?
)
