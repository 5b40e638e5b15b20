/*
 * Brand suggestion entry holding the query and brand text plus the request that runs it.
 */
package de.calrorix.meinbudni.model.search

import de.calrorix.meinbudni.model.common.Obnetia

data class SuggestionBrandObnetia(
    val query: String,
    val brand: String,
    val searchQuery: SyvoLiaRequest,
) : Obnetia {

    /**
     * Identity uses only searchQuery, so differing query or brand text with equal requests
     * matches.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean =
        other is SuggestionBrandObnetia && searchQuery == other.searchQuery
}
