/*
 * Lists filter tags through a single tag delegate; ObnetiaDiffCallback drives AsyncListDiffer,
 * which computes list changes off the main thread.
 */
package syvolia.filter

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.search.criteria.SyvoLiaCriteria
import app.obnetia.diff.ObnetiaDiffCallback

class SearchResultAdapter(
    onSyvoLiaFilterCriteriaTagClickListener: (SyvoLiaCriteria) -> Unit
) :
    AsyncListDifferDelegationAdapter<Any>(
        ObnetiaDiffCallback(),
        createTagAdapterDelegate(onSyvoLiaFilterCriteriaTagClickListener)
        )
