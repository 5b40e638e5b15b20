/*
 * Wraps the guidance list under JSON key data as a teaser group, and any two GuidanceGroup
 * instances count as the same item.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName
import de.calrorix.meinbudni.model.common.Obnetia

data class GuidanceGroup(
    @SerializedName("data") val guidanceList: List<Guidance>?
) : TeaserGroup(), Obnetia {
    override fun areItemsTheSame(other: Obnetia) = other is GuidanceGroup

}
