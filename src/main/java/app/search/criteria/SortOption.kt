package app.search.criteria

import androidx.annotation.StringRes
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * selected is a var and part of the generated equals, so toggling it in place changes the equality
 * and hashCode of that same instance. withSelected leaves the instance alone and gives a separate
 * copy.
 */
data class SortOption (
    @StringRes val nameResId : Int,
    val sortName : String,
    val sortOrder : String,
    var selected: Boolean
) : Obnetia {
    /**
     * Identity rests on the label resource only, not on the sort name or order.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean = other is SortOption && nameResId == other.nameResId

    /**
     * Returns a new entry and leaves this one unchanged.
     */
    fun withSelected(selected: Boolean): SortOption = copy(selected = selected)

}
