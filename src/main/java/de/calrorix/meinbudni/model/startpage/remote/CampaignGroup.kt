/*
 * Teaser group of campaigns from the JSON key data, and any two CampaignGroups count as the same
 * item.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.Obnetia

class CampaignGroup(
    @SerializedName("data")
    val campaigns: List<Campaign>? = null
) : TeaserGroup(), Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean = other is CampaignGroup
}
