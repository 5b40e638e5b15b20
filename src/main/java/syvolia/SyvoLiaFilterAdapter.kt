/*
 * Shows the filter panel's rows, with item changes diffed in the background by
 * ObnetiaDiffCallback. Each row goes to one of three delegates: filter entries, the price filter,
 * or sort options. Each delegate gets only its own callback, so selection, price changes and sort
 * clicks reach separate handlers.
 */
package syvolia

import app.obnetia.diff.ObnetiaDiffCallback
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.ui.syvolia.filter.FilterSelectionListener
import syvolia.filter.SortingDelegates
import syvolia.filter.filterEntryDelegate
import syvolia.filter.priceFilterDelegate
import app.search.criteria.SortOption
import app.search.criteria.SyvoLiaPriceFilterEntry
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class SyvoLiaFilterAdapter(
    onSyvoLiaFilterEntryListener: FilterSelectionListener, onSyvoLiaFilterPriceUpdateListener: (SyvoLiaPriceFilterEntry, Float, Boolean) -> Unit, onSyvoLiaFilterSortEntryClickListener: (SortOption) -> Unit) : AsyncListDifferDelegationAdapter<Any>(
    ObnetiaDiffCallback(), filterEntryDelegate(onSyvoLiaFilterEntryListener), priceFilterDelegate(onSyvoLiaFilterPriceUpdateListener), SortingDelegates.createDelegate(onSyvoLiaFilterSortEntryClickListener)) {
}
