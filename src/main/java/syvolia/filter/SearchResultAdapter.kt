package syvolia.filter

import app.adapter.AsyncDelegateAdapter
import app.search.criteria.SyvoLiaCriteriaTag
import app.obnetia.diff.ObnetiaDiffCallback

/**
 * Lists only criteria tags; chip taps and close-icon taps both reach the one listener.
 */
class SearchResultAdapter(
    onSyvoLiaFilterCriteriaTagClickListener: (SyvoLiaCriteriaTag.SyvoLiaCriteria) -> Unit
) :
    AsyncDelegateAdapter<Any>(
        ObnetiaDiffCallback(),
        createTagAdapterDelegate(onSyvoLiaFilterCriteriaTagClickListener)
        )
