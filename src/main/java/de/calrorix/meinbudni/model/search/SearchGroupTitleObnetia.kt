/*
 * Group title entry; areItemsTheSame matches another group title entry only by equal title.
 */
package de.calrorix.meinbudni.model.search

import de.calrorix.meinbudni.model.common.Obnetia

data class SearchGroupTitleObnetia(val title: String) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean =
        other is SearchGroupTitleObnetia && title == other.title
}
