/*
 * Shows sort options in a list and reports clicks through the given callback. Its diff callback
 * sends a payload, so a row can be updated in part rather than fully rebound.
 */
package syvolia

import app.search.criteria.SortOption
import app.obnetia.diff.ObnetiaDiffCallback
import de.calrorix.meinbudni.model.common.Obnetia
import syvolia.filter.FilterSortDelegates
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class SyvoLiaSortAdapter(onSyvoLiaFilterSortEntryClickListener: (SortOption) -> Unit) : AsyncListDifferDelegationAdapter<Any>(
    SortDiffCallback, FilterSortDelegates.createDelegate(onSyvoLiaFilterSortEntryClickListener)) {

    private object SortDiffCallback : ObnetiaDiffCallback() {
        /**
         * Two SortOptions whose selected flag differs give UPDATE_IS_SELECTED; otherwise
         * UPDATE_ITEM.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
            val result = mutableListOf<SortPayload>()
            if (oldItem is SortOption && newItem is SortOption) {
                if (oldItem.selected != newItem.selected) {
                    result.add(SortPayload.UPDATE_IS_SELECTED)
                } else {
                    result.add(SortPayload.UPDATE_ITEM)
                }
            }
            // Items that are not both SortOptions get an empty list, never null.
            return result
        }
    }

    enum class SortPayload {
        UPDATE_ITEM, UPDATE_IS_SELECTED
    }
}
