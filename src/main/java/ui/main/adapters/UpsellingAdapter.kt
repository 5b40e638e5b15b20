/*
 * Teaser list diffed by ProductTeaserDiffCallback, whose one delegate is marked with the
 * UPSELLING_CLUSTER type.
 */
package ui.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import teaserdiff.ProductTeaserDiffCallback
import app.ui.adapter.ProductTeaserAdapterDelegate
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.ui.main.ProductClickListener
import ui.adapters.ClusterType

/**
 * Adapter for the upselling cluster
 */
class UpsellingAdapter(
    onProductTeaserClickListener: ProductClickListener,
    glide: RequestManager
) : AsyncListDifferDelegationAdapter<Any>(ProductTeaserDiffCallback()) {
    init {
        // The delegate gets its view type automatically from the manager.
        delegatesManager.addDelegate(ProductTeaserAdapterDelegate(onProductTeaserClickListener, glide, ClusterType.UPSELLING_CLUSTER))
    }
}
