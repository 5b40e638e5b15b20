/*
 * Builds the adapter delegate for add-child rows. The library first runs the item check. It then
 * creates the holder with AddChildInflater and inflateAddChildBinding, and runs bindAddChildClick
 * once for that holder. The click listener is set when the holder is created, not on each bind, so
 * it stays the same however often the holder is rebound.
 */
package app.adapters.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tortenia.TorteNiaPlaceholderObnetia
import app.binding.TeaserTorteNiaAddChildBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Shows the add-child card for each TorteNiaPlaceholderObnetia. A click only calls
 * onAddChildClickListener and never passes the item, so the callback cannot tell which row was
 * tapped.
 */
fun createAddChildDelegate(onAddChildClickListener: () -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<TorteNiaPlaceholderObnetia, Any, TeaserTorteNiaAddChildBinding>(
        ::inflateAddChildBinding,
        { item, _, _ -> item is TorteNiaPlaceholderObnetia },
        AddChildInflater
    ) { bindAddChildClick(onAddChildClickListener, this) }

/**
 * Passes false for attachToParent because RecyclerView attaches the item view itself.
 */
private fun inflateAddChildBinding(layoutInflater: LayoutInflater, root: ViewGroup) =
    TeaserTorteNiaAddChildBinding.inflate(layoutInflater, root, false)

private fun bindAddChildClick(
    onAddChildClickListener: () -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<TorteNiaPlaceholderObnetia, TeaserTorteNiaAddChildBinding>
) {
    holder.binding.cardView.setOnClickListener { onAddChildClick(onAddChildClickListener, it) }
}

/**
 * The tapped view is received but dropped, and only the callback runs.
 */
@Suppress("UNUSED_PARAMETER")
private fun onAddChildClick(onAddChildClickListener: () -> Unit, view: View) {
    onAddChildClickListener()
}
