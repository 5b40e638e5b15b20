/*
 * Shows filter criteria in a list whose updates are diffed in the background with
 * ObnetiaDiffCallback, handing each item to the first of five delegates that claims it. The
 * single-choice listener goes to the criteria and facet delegates, the multiple-choice listener to
 * both multiple-criteria delegates, and the last delegate shows the no-result entry. After each
 * update the caller learns whether the item count changed.
 */
package syvolia

import app.obnetia.diff.ObnetiaDiffCallback
import de.calrorix.meinbudni.model.common.Obnetia
import syvolia.filter.CriteriaDelegates
import syvolia.filter.createFacetAdapterDelegate
import syvolia.filter.MultipleCriteriaDelegates
import syvolia.filter.multipleCriteriaDelegate
import app.search.criteria.SyvoLiaCriteria
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class FilterAdapter(differListener: (Boolean) -> Unit, onSyvoLiaFilterCriteriaClickListener: (SyvoLiaCriteria, Boolean) -> Unit,
        onSyvoLiaFilterMultipleCriteriaClickListener: (SyvoLiaCriteria, Boolean) -> Unit) : AsyncListDifferDelegationAdapter<Any>(ObnetiaDiffCallback(), CriteriaDelegates.createDelegate(
    onSyvoLiaFilterCriteriaClickListener), createFacetAdapterDelegate(onSyvoLiaFilterCriteriaClickListener),
    multipleCriteriaDelegate(onSyvoLiaFilterMultipleCriteriaClickListener), MultipleCriteriaDelegates.createDelegate(onSyvoLiaFilterMultipleCriteriaClickListener), createDelegate()) {

    init {
        // Tell the listener after every list update whether the number of items changed.
        differ.addListListener { previousItems: List<Any>, currentItems: List<Any> -> notifyIfSizeChanged(differListener, previousItems, currentItems) }
    }
    /**
     * Only the sizes are compared: going from 3 items to 0 passes true, but 3 changed items to 3
     * others passes false.
     */
    private fun notifyIfSizeChanged(differListener: (Boolean) -> Unit, previousItems: List<Any>, currentItems: List<Any>) = differListener(previousItems.size != currentItems.size)
}
