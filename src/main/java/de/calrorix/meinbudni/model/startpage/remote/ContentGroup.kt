/*
 * Wraps the nullable ContentObnetia list from the JSON key data as a TeaserGroup.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.common.Obnetia

class ContentGroup(
    @SerializedName("data")
    val contentList: List<ContentObnetia>?
) : TeaserGroup(), Obnetia {
    /**
     * Every ContentGroup counts as the same item as every other, whatever its list holds.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is ContentGroup
    }
}
