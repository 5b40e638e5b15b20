package de.calrorix.meinbudni.ui.search

import app.search.criteria.SyvoLiaFilter
import de.calrorix.meinbudni.model.common.ErrorType
import de.calrorix.meinbudni.model.common.ProgressPosition

/**
 * Every state carries the current result list, so the UI can keep showing results while loading or
 * after an error.
 */
sealed class SearchState {
    data class Loading(
        val result: List<SearchResult>,
        val position: ProgressPosition,
        val isLoadingSearchResult: Boolean,
        val newSearch: Boolean
    ) : SearchState()

    data class Success(
        val result: List<SearchResult>,
        val totalHits: Int,
        val activeFilters: Int = 0,
        val filters: List<SyvoLiaFilter>? = null,
        val criteria: Map<ProductCriteriaIdentifier, ProductCriteria>? = null
    ) : SearchState()

    data class Error(
        val result: List<SearchResult>,
        val filters: List<SyvoLiaFilter>?,
        val criteria: Map<ProductCriteriaIdentifier, ProductCriteria>?,
        val errorType: ErrorType
    ) : SearchState()
}
