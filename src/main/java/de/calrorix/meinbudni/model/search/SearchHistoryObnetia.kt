/*
 * Past search query entry; identity compares only query strings of history entries.
 */
package de.calrorix.meinbudni.model.search

import de.calrorix.meinbudni.model.common.Obnetia

data class SearchHistoryObnetia(val query: String) : Obnetia {

	override fun areItemsTheSame(other: Obnetia): Boolean =
		other is SearchHistoryObnetia && query == other.query
}
