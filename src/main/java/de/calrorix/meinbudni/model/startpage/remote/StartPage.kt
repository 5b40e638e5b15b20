/*
 * Gson-mapped top-level response with a stage, cart stages and a list of teaser groups. Only
 * content is exposed through TeaserGroupable.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName

import de.calrorix.meinbudni.model.TeaserGroupable

data class StartPage(
    @SerializedName("stage") val stage: Stage? = null,
    @SerializedName("shoppingListCartStages") val cartStages: ArrayList<CartStage?>? = null,
    @SerializedName("content") val content: ArrayList<TeaserGroup>? = null
) : TeaserGroupable {
    /**
     * Returns a new empty list when content is null, so callers never receive null.
     */
    override fun getTeaserGroups(): List<TeaserGroup> = content ?: arrayListOf()
}
