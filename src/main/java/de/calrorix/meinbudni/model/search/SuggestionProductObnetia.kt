/*
 * Product suggestion entry with id, name and optional image URL.
 */
package de.calrorix.meinbudni.model.search

import de.calrorix.meinbudni.model.common.Obnetia

data class SuggestionProductObnetia(
    val id: Long,
    val name: String,
    val imageUrl: String?,
) : Obnetia {

    /**
     * Identity uses only id, so a changed name or image still matches.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean =
        other is SuggestionProductObnetia && id == other.id
}
