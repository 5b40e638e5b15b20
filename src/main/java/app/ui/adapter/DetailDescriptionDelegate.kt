/*
 * Builds an adapter delegate that claims every list item that is a DetailDescription and shows its
 * description text. The view binding is inflated through the private inflate method, with the
 * LayoutInflater taken from DetailDescriptionInflater. The block passed as bindView runs once for
 * each created view holder and only registers a bind callback, which copies the current item's
 * description into descriptionTv each time the holder is bound.
 */
package app.ui.adapter

import app.binding.ItemDetailDescriptionBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import de.calrorix.meinbudni.model.common.DetailDescription

object DetailDescriptionDelegate {

    fun createDelegate(): AdapterDelegate<List<Any>> {
        val inflate: (LayoutInflater, ViewGroup) -> ItemDetailDescriptionBinding =
            { layoutInflater: LayoutInflater, viewGroup: ViewGroup -> this.inflate(layoutInflater, viewGroup) }

        val bindView: AdapterDelegateViewBindingViewHolder<DetailDescription, ItemDetailDescriptionBinding>.() -> Unit = {
            // runs on every bind of an item
            bind { bind() }
        }

        return adapterDelegateViewBinding<DetailDescription, Any, ItemDetailDescriptionBinding>(
            inflate,
            { item, _, _ -> item is DetailDescription },
            DetailDescriptionInflater::createInflater,
            bindView
        )
    }

    private fun inflate(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): ItemDetailDescriptionBinding {
        // Passing false leaves attaching the row to RecyclerView, while the parent still supplies
        // layout params for the inflated root.
        return ItemDetailDescriptionBinding.inflate(layoutInflater, viewGroup, false)
    }

    private fun AdapterDelegateViewBindingViewHolder<DetailDescription, ItemDetailDescriptionBinding>.bind() {
        val viewBinding = binding as ItemDetailDescriptionBinding
        viewBinding.descriptionTv.text = (item as DetailDescription).description
    }
}
