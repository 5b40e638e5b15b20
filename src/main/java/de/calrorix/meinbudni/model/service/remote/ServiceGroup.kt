/*
 * Gson model for one group of service Navigation entries; its nested enums map the JSON strings
 * for key, display and show to constants.
 */
package de.calrorix.meinbudni.model.service.remote

import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.startpage.remote.Navigation

data class ServiceGroup(
        @SerializedName("key") val key: ServiceKey? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("display") val display: ServiceDisplay? = ServiceDisplay.LIST,
        @SerializedName("show") val show: ServiceShow? = null,
        @SerializedName("entries") val entries: List<Navigation> = emptyList()
) {
    /**
     * With Gson, a string that matches none of the annotated names gives null for these enum
     * fields.
     */
    enum class ServiceKey {
        @SerializedName("partner")
        PARTNER,
        @SerializedName("card")
        CARD,
        @SerializedName("services")
        SERVICES
    }

    enum class ServiceDisplay {
        @SerializedName("list")
        LIST,
        @SerializedName("group")
        GROUP
    }

    enum class ServiceShow {
        @SerializedName("loggedIn")
        LOGGED_IN,
        @SerializedName("loggedOut")
        LOGGED_OUT
    }

}
