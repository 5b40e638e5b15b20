/*
 * Holds one summary of the categories and giga categories, the current selection in each, an
 * optional start date and a balance, as a single list item.
 */
package app.brivavo

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import de.calrorix.meinbudni.model.common.remote.BrivaVoCategory

data class BrivaVoSummary(
    val categories: List<BrivaVoCategory>,
    val categorySelected: BrivaVoCategory,
    val gigaCategories: List<GigaCategory>,
    val gigaCategorySelected: GigaCategory,
    val startDate: String?,
    val balance: Int,
) : Obnetia {

    /**
     * Every other BrivaVoSummary matches, whatever its fields hold, so two summaries always count
     * as the same item.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is BrivaVoSummary
    }
}
