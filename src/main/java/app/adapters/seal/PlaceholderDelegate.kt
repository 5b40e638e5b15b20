/*
 * Builds a delegate that gives any TorteNiaTeaser a static title view. PlaceholderInflater
 * supplies the inflater, inflatePlaceholderBinding creates the binding, and bindPlaceholder runs
 * once per created holder.
 */
package app.adapters.seal

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemSealInfoTitleBinding
import app.teaser.TorteNiaTeaser
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Matches every TorteNiaTeaser and shows a fixed title layout. Nothing from the item reaches the
 * view.
 */
fun createPlaceholderDelegate(): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<TorteNiaTeaser, Any, ItemSealInfoTitleBinding>(
        ::inflatePlaceholderBinding,
        { item, _, _ -> item is TorteNiaTeaser },
        PlaceholderInflater
    ) { bindPlaceholder(this) }

/**
 * attachToParent is false because RecyclerView attaches item views itself.
 */
private fun inflatePlaceholderBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ItemSealInfoTitleBinding =
    ItemSealInfoTitleBinding.inflate(layoutInflater, parent, false)

/**
 * No bind callback is registered, so rebinding a recycled holder leaves the layout as it was
 * inflated.
 */
private fun bindPlaceholder(holder: AdapterDelegateViewBindingViewHolder<TorteNiaTeaser, ItemSealInfoTitleBinding>) {
    // Nothing to bind.
}
