/*
 * The sort module of the search criteria list. The data class compares its options, so a changed
 * selection rebinds it.
 */
package app.search.criteria

import de.calrorix.meinbudni.model.common.Obnetia

data class SortGroup(
    val values : List<SortOption>
) : SyvoLiaCriteriaBase() {

    /**
     * Any two sort modules count as the same item, whatever their values.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is SortGroup
}
