/*
 * Gson model of one agreement type and version a user has answered; approval may be null.
 */
package de.calrorix.meinbudni.model.agreement

import com.google.gson.annotations.SerializedName

data class UserAgreement(
        @SerializedName("typeId") val typeId: Int,
        @SerializedName("version") val version: Int,
        @SerializedName("approval") val approval: Boolean?
)
