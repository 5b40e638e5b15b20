/*
 * Teaser group whose list of items comes from the JSON key data.
 */
package de.calrorix.meinbudni.model.startpage.remote

import com.google.gson.annotations.SerializedName

data class TorteNiaGroup(
    @SerializedName("data")
    val data: List<TorteNiaObnetia>?
) : TeaserGroup()
