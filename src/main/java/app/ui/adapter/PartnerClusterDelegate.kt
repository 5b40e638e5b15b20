/*
 * Builds the delegate for a row that holds a nested RecyclerView of partner teasers.
 * setupPartnerClusterHolder runs once for each created outer holder. It creates an inner
 * PartnerTeaserAdapter, adds edge spacing and hooks trackScrollPosition, which records inner
 * scroll state in a SparseArray keyed by the outer adapter position. On every bind,
 * bindPartnerCluster gives the item's partners to the inner adapter and restores the scroll state
 * with the same key. Each holder owns its own SparseArray, so positions saved through one holder
 * can only be restored through that holder.
 */
package app.ui.adapter

import app.binding.ItemPartnerClusterBinding
import app.decoration2.EdgeSpacingDecoration
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.PartnerClusterModuleObnetia
import de.calrorix.meinbudni.ui.main.PartnerClickListener
import ui.adapters.PartnerTeaserAdapter
import ui.extensions.scrollToSavedPosition
import ui.extensions.trackScrollPosition
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The click listener and Glide request manager are passed unchanged to each inner
 * PartnerTeaserAdapter.
 */
fun createPartnerClusterDelegate(
    onPartnerTeaserClickListener: PartnerClickListener,
    glide: RequestManager
): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<PartnerClusterModuleObnetia, Any, ItemPartnerClusterBinding>(
        ::inflatePartnerCluster,
        { teaser, _, _ -> teaser is PartnerClusterModuleObnetia },
        PartnerClusterInflater
    ) { setupPartnerClusterHolder(onPartnerTeaserClickListener, glide, this) }
}

private fun inflatePartnerCluster(layoutInflater: LayoutInflater, root: ViewGroup): ItemPartnerClusterBinding {
    return ItemPartnerClusterBinding.inflate(layoutInflater, root, /* attachToRoot = */ false)
}

private fun setupPartnerClusterHolder(
    onPartnerTeaserClickListener: PartnerClickListener,
    glide: RequestManager,
    holder: AdapterDelegateViewBindingViewHolder<PartnerClusterModuleObnetia, ItemPartnerClusterBinding>
) {
    // Inner scroll positions per outer adapter position
    val innerPositions = SparseArray<Pair<Int, Int>>()
    // One inner adapter per outer holder, reused across rebinds; bindPartnerCluster only replaces
    // its items.
    val moduleAdapter = PartnerTeaserAdapter(onPartnerTeaserClickListener, glide)
    with(holder.binding.recyclerView) {
        // Added once here because addItemDecoration appends to the view's list, so doing it in
        // bind would stack another spacing on each rebind.
        addItemDecoration(EdgeSpacingDecoration(context.resources, R.dimen.teaser_margin, R.dimen.teaser_margin))
        adapter = moduleAdapter
        // The position is given as a lambda so it is read when scrolling is recorded, because
        // bindingAdapterPosition changes as the holder is recycled.
        trackScrollPosition(innerPositions) { holder.bindingAdapterPosition }
        holder.bind { payloads -> bindPartnerCluster(moduleAdapter, holder, innerPositions, payloads) }
    }
}

private fun bindPartnerCluster(
    moduleAdapter: PartnerTeaserAdapter,
    holder: AdapterDelegateViewBindingViewHolder<PartnerClusterModuleObnetia, ItemPartnerClusterBinding>,
    innerPositions: SparseArray<Pair<Int, Int>>,
    payloads: List<Any>
) {
    // The items are replaced before the scroll is restored, so the saved position refers to the
    // new list.
    moduleAdapter.items = holder.item.partners
    val rc = holder.binding.recyclerView
    val holderPosition = holder.bindingAdapterPosition
    // Uses the same key as the tracking lambda set up in setupPartnerClusterHolder, so state saved
    // for this outer position is looked up here.
    rc.scrollToSavedPosition(innerPositions, holderPosition)
}

private object PartnerClusterInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
