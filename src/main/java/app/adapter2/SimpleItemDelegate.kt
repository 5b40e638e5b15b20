package app.adapter2

import app.delegate.AdapterDelegate2
import app.delegate.viewbinding.ItemViewHolder
import app.delegate.viewbinding.ViewBindingAdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemServiceMoreSpaceBinding
import app.obnetia.model.EmptyObnetia

/**
 * Claims only EmptyObnetia items. The row is a fixed layout with nothing bound to it.
 */
fun createSimpleItemDelegate(): AdapterDelegate2<List<Any>> = ViewBindingAdapterDelegate(
    ::inflateBinding,
    { item, _, _ -> item is EmptyObnetia },
    ::emptyBinding,
    SimpleItemInflater
)

/**
 * attachToRoot is false because the RecyclerView attaches the row itself.
 */
private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) = ItemServiceMoreSpaceBinding.inflate(layoutInflater, root, false)

/**
 * Left empty because no EmptyObnetia field is read.
 */
private fun emptyBinding(viewHolder: ItemViewHolder<ItemServiceMoreSpaceBinding, EmptyObnetia>) {}

private object SimpleItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
