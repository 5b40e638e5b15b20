/*
 * Holds one login teaser text, which Gson reads from JSON key text.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName

data class LoginTeaserText(
    @SerializedName("text") val text: String?
)
