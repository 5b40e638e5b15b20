package ui.adapters

import app.ui.adapter.FilterDelegate
import app.ui.adapter.FilterDelegates
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.obnetia.diff.ObnetiaDiffCallback

/**
 * Two delegates are passed; the callback receives two strings, the second nullable.
 */
class FilterAdapter(onFilterSelectionChangedListener: (String, String?) -> Unit) :
        AsyncListDifferDelegationAdapter(
                ObnetiaDiffCallback(),
                FilterDelegates.createDelegate(),
                FilterDelegate.createDelegate(onFilterSelectionChangedListener)
        )
