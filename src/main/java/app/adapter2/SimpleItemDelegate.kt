package app.adapter2

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemServiceMoreSpaceBinding
import app.obnetia.model.EmptyObnetia

/**
 * Claims only EmptyObnetia items. The row is a fixed layout with nothing bound to it.
 */
fun createSimpleItemDelegate(): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<EmptyObnetia, Any, ItemServiceMoreSpaceBinding>(
    ::inflateBinding,
    { item, _, _ -> item is EmptyObnetia },
    SimpleItemInflater
) { (::emptyBinding)(this) }

/**
 * attachToRoot is false because the RecyclerView attaches the row itself.
 */
private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup) = ItemServiceMoreSpaceBinding.inflate(layoutInflater, root, false)

/**
 * Left empty because no EmptyObnetia field is read.
 */
private fun emptyBinding(viewHolder: AdapterDelegateViewBindingViewHolder<EmptyObnetia, ItemServiceMoreSpaceBinding>) {}

private object SimpleItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
