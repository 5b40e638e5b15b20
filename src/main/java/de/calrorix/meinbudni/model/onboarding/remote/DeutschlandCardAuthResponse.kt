/*
 * Login response whose token comes from the JSON key "x-auth-token" and may be null.
 */
package de.calrorix.meinbudni.model.onboarding.remote

import com.google.gson.annotations.SerializedName

data class DeutschlandCardAuthResponse(
    @SerializedName("x-auth-token") val authToken: String?
)
