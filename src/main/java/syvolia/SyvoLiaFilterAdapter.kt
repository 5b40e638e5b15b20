package syvolia

import app.obnetia.diff.ObnetiaDiffCallback
import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.ui.syvolia.filter.FilterSelectionListener
import syvolia.filter.SortingDelegates
import filter.filterEntryDelegate
import filter.priceFilterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * Delegates are passed in the order filter entry, price, sort entry, and each listener goes to
 * exactly one of them.
 */
class SyvoLiaFilterAdapter(
    onSyvoLiaFilterEntryListener: FilterSelectionListener, onSyvoLiaFilterPriceUpdateListener: Function3<*, *, *, *>, onSyvoLiaFilterSortEntryClickListener: Function1<*, *>) : AsyncListDifferDelegationAdapter<Obnetia>(
    ObnetiaDiffCallback(), filterEntryDelegate(onSyvoLiaFilterEntryListener), priceFilterDelegate(onSyvoLiaFilterPriceUpdateListener), SortingDelegates.createDelegate(onSyvoLiaFilterSortEntryClickListener)) {
}
