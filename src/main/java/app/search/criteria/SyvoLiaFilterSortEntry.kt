package app.search.criteria

import androidx.annotation.StringRes
import de.calrorix.meinbudni.model.common.Obnetia

data class SyvoLiaFilterSortEntry (
    @StringRes val nameResId : Int,
    val sortName : String,
    val sortOrder : String,
    var selected: Boolean
) : Obnetia {
    /**
     * Identity rests on the label resource only, not on the sort name or order.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is SyvoLiaFilterSortEntry && nameResId == other.nameResId

    /**
     * Returns a new entry and leaves this one unchanged.
     */
    fun withSelected(selected: Boolean): SyvoLiaFilterSortEntry = copy(selected = selected)

}
