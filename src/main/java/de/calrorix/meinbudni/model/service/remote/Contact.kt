/*
 * Gson-mapped contact entry with optional id, title, subtitle and Navigation links; only the id
 * takes part in identity checks.
 */
package de.calrorix.meinbudni.model.service.remote

import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.startpage.remote.Navigation

data class Contact(
        @SerializedName("id") val id: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("subline") val subtitle: String?,
        @SerializedName("links") val links: List<Navigation>?
) : Obnetia {

    /**
     * A null id matches any Contact; otherwise the ids must be equal, e.g. "a" vs "a" is true, "a"
     * vs null is false.
     */
    override fun areItemsTheSame(other: Obnetia) =
            other is Contact && (id == null || id == other.id)

}
