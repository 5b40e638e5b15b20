/*
 * Builds the adapter delegate for UpsellingClusterModuleItem rows. Each created holder gets its
 * own UpsellingAdapter inside a nested RecyclerView, along with a click forwarder that rewrites
 * the tracking data from the module item before passing clicks on. bindUpsellingCluster sets all
 * of this up once per holder. updateUpsellingProducts runs on every bind to swap the product list
 * and restore the saved inner scroll position. Both the forwarder and the bind step read
 * holder.item at call time, so they act on the currently bound module.
 */
package app.productdetail.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import app.activitytracking.TrackingMetaData
import app.binding.UpsellingClusterModuleBinding
import app.decoration2.EdgeSpacingDecoration
import app.tracking.TrackingPages
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.productdetail.UpsellingClusterModuleItem
import ui.extensions.scrollToSavedPosition
import ui.extensions.trackScrollPosition
import ui.extensions.withProductTracking
import de.calrorix.meinbudni.ui.main.ProductClickListener
import ui.main.adapters.UpsellingAdapter

fun createUpsellingClusterDelegate(
    onProductTeaserClickListener: ProductClickListener,
    glide: RequestManager
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding(::inflateBinding, { item, _, _ ->
        item is UpsellingClusterModuleItem
    }, { parent -> LayoutInflater.from(parent.context)}) { bindUpsellingCluster(glide, onProductTeaserClickListener, this) }

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): UpsellingClusterModuleBinding {
    return UpsellingClusterModuleBinding.inflate(layoutInflater, root, false)
}

private fun bindUpsellingCluster(
    glide: RequestManager,
    onProductTeaserClickListener: ProductClickListener,
    holder: AdapterDelegateViewBindingViewHolder<Any, *>
) {
    // This is created per holder, so the saved inner scroll state lives only as long as this
    // holder, unlike AdditionalProductsClusterDelegate, which shares one array across all its
    // holders.
    val innerPositions = SparseArray<Pair<Int, Int>>()
    val forwarder = UpsellingTeaserClickForwarder(onProductTeaserClickListener, holder)

    val adapter = UpsellingAdapter(forwarder, glide)

    val rv = (holder.binding as UpsellingClusterModuleBinding).recyclerView
    rv.addItemDecoration(EdgeSpacingDecoration(holder.itemView.resources, R.dimen.teaser_margin, R.dimen.upselling_cluster_module_product_teaser_margin_inner))
    rv.adapter = adapter
    // The lambda reads holder.adapterPosition each time it is called, so it reports the position
    // the holder has at that moment.
    rv.trackScrollPosition(innerPositions) { holder.adapterPosition }

    holder.bind { updateUpsellingProducts(adapter, holder, innerPositions, it) }
}

private fun updateUpsellingProducts(
    moduleAdapter: UpsellingAdapter,
    holder: AdapterDelegateViewBindingViewHolder<Any, *>,
    innerPositions: SparseArray<Pair<Int, Int>>,
    it: List<Any>
) {
    val clusterModuleItem = holder.item as UpsellingClusterModuleItem
    val rv = (holder.binding as UpsellingClusterModuleBinding).recyclerView
    moduleAdapter.items = clusterModuleItem.products
    // This runs after the list swap, so the restored position applies to the new items; the
    // payload list is ignored.
    rv.scrollToSavedPosition(innerPositions, holder.adapterPosition)
}

// Replaces the incoming tracking data with the module's own, falling back to the default pages.
private class UpsellingTeaserClickForwarder(private val listener: ProductClickListener, private val holder: AdapterDelegateViewBindingViewHolder<Any, *>) : ProductClickListener {
    /**
     * The incoming trackingMetaData is discarded. The module's own click tracking, extended with
     * the product, is used instead, or productSelectionPage when the module has none.
     */
    override fun onProductClicked(product: Product, trackingMetaData: TrackingMetaData?) {
        val item = holder.item as UpsellingClusterModuleItem
        val clickTracking = item.onTeaserClickedTrackingMetaData?.withProductTracking(product)
            ?: TrackingPages.productSelectionPage(item.isForSustainableProduct, product)
        listener.onProductClicked(product, clickTracking)
    }

    /**
     * Both incoming tracking values are discarded. Each is rebuilt from the module's add or remove
     * metadata, or from productRecommendationPage, with false for adding and true for removing.
     */
    override fun onToggleShoppingListItemClicked(
        product: ShoppingListProduct,
        addClickTracking: TrackingMetaData?,
        removeClickTracking: TrackingMetaData?
    ) {
        val item = holder.item as UpsellingClusterModuleItem
        val addToListTracking = item.addToShoppingListClickTrackingMetaData?.withProductTracking(product)
            ?: TrackingPages.productRecommendationPage(false, item.isForSustainableProduct, product)
        val removeFromListTracking = item.removeFromShoppingListClickTrackingMetaData?.withProductTracking(product)
            ?: TrackingPages.productRecommendationPage(true, item.isForSustainableProduct, product)
        listener.onToggleShoppingListItemClicked(
            product,
            addToListTracking,
            removeFromListTracking,
        )
    }

}
