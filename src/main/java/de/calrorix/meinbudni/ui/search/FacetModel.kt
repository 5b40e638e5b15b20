package de.calrorix.meinbudni.ui.search

import app.search.criteria.SyvoLiaCriteria
import app.search.criteria.SyvoLiaCriteriaTag
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * The criteria of one facet as the filter screen shows them: all criteria, the ones matching the
 * typed prefix (null while no prefix is typed, a no-match row when none matches), the selected ones and their tags.
 */
data class FacetModel(
    var criteria: List<SyvoLiaCriteria>,
    var filteredCriteria: List<Obnetia>? = null,
    var selectedCriteria: List<SyvoLiaCriteria>? = null,
    var tags: List<SyvoLiaCriteriaTag>? = null
)
