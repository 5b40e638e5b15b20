/*
 * Describes the search screen as loading, success or error, and each state keeps the result list
 * shown so far. Success and error also carry the filter entries and facet models keyed by facet
 * name. Success adds the hit count and the number of active filters, which defaults to zero.
 */
package de.calrorix.meinbudni.ui.search

import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.common.ProgressPosition
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.search.SyvoLiaResponse

sealed class SearchState {
    data class LoadingState(
        val result: List<Obnetia>,
        val position: ProgressPosition,
        val isLoadingSearchResult: Boolean,
        val newSearch: Boolean
    ) : SearchState()

    data class SuccessState(
        val result: List<Obnetia>,
        val totalHits: Int,
        val activeFilters: Int = 0,
        val filters: List<Obnetia>? = null,
        val criteria: Map<SyvoLiaResponse.Facet.FacetName, FacetModel>? = null
    ) : SearchState()

    data class ErrorState(
        val result: List<Obnetia>,
        val filters: List<Obnetia>?,
        val criteria: Map<SyvoLiaResponse.Facet.FacetName, FacetModel>?,
        val errorType: ErrorType
    ) : SearchState()
}
