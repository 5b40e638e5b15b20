package syvolia

import app.obnetia.diff.ObnetiaDiffCallback
import de.calrorix.meinbudni.model.common.Obnetia
import syvolia.filter.CriteriaDelegates
import syvolia.filter.SyvoLiaFacetDelegate
import syvolia.filter.MultipleCriteriaDelegates
import filter.multipleCriteriaDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * The criteria listener is shared by the criteria and facet delegates, and the multiple-criteria
 * listener by both multiple-criteria delegates.
 */
class FilterAdapter(differListener: (Boolean) -> Unit, onSyvoLiaFilterCriteriaClickListener: Function2<*, *, *>,
        onSyvoLiaFilterMultipleCriteriaClickListener: Function2<*, *, *>) : AsyncListDifferDelegationAdapter<Obnetia>(ObnetiaDiffCallback(), CriteriaDelegates.createDelegate(
    onSyvoLiaFilterCriteriaClickListener), SyvoLiaFacetDelegate.createAdapterDelegate(onSyvoLiaFilterCriteriaClickListener),
    multipleCriteriaDelegate(onSyvoLiaFilterMultipleCriteriaClickListener), MultipleCriteriaDelegates.createDelegate(onSyvoLiaFilterMultipleCriteriaClickListener), createDelegate()) {

    init {
        // Tell the listener after every list update whether the number of items changed.
        b.a { previousItems: List<Obnetia>, currentItems: List<Obnetia> -> notifyIfSizeChanged(differListener, previousItems, currentItems) }
    }
    /**
     * Reports false for a list of equal size even when its items differ.
     */
    private fun notifyIfSizeChanged(differListener: (Boolean) -> Unit, previousItems: List<Obnetia>, currentItems: List<Obnetia>) = differListener(previousItems.size != currentItems.size)
}
