package ui.adapters

import app.ui.adapter.createFilterDelegate
import de.calrorix.meinbudni.model.common.Filter
import app.ui.adapter.FilterDelegates
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback

/**
 * Two delegates are passed: group titles and filters; the callback receives the filter and its new
 * selection.
 */
class FilterAdapter(onFilterSelectionChangedListener: (Filter, Boolean) -> Unit) :
        AsyncListDifferDelegationAdapter<Any>(
                ObnetiaDiffCallback(),
                FilterDelegates.createGroupTitleDelegate(),
                createFilterDelegate(onFilterSelectionChangedListener)
        )
