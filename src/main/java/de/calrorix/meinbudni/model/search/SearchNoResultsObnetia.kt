/*
 * No-results entry whose identity check matches another such entry by search term.
 */
package de.calrorix.meinbudni.model.search

import de.calrorix.meinbudni.model.common.Obnetia

data class SearchNoResultsObnetia(
	val searchTerm: String,
) : Obnetia {

	override fun areItemsTheSame(other: Obnetia): Boolean =
		other is SearchNoResultsObnetia && searchTerm == other.searchTerm
}
