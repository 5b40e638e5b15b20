/*
 * Builds the delegate for a SortGroup, shown as a row that hosts its own nested RecyclerView of
 * sort options. Each created view holder gets one SyvoLiaSortAdapter, built with the option click
 * callback, and sets up the nested list once. Every later bind only replaces that adapter's items
 * with the group's values.
 */
package syvolia.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import app.binding.ItemSyvoLiaFilterSortModuleBinding
import app.decoration.SpacingItemDecoration2
import app.search.criteria.SortGroup
import app.search.criteria.SortOption
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import syvolia.SyvoLiaSortAdapter

object SortingDelegates {
    fun createDelegate(onSyvoLiaFilterSortEntryClickListener: (SortOption) -> Unit): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<SortGroup, Any, ItemSyvoLiaFilterSortModuleBinding>(
            { inflater, root -> inflateBinding(inflater, root) },
            { item, _, _ -> item is SortGroup },
            { parent -> LayoutInflater.from(parent.context) }) {
            bindViewHolder(onSyvoLiaFilterSortEntryClickListener, this)
        }
    }

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): ItemSyvoLiaFilterSortModuleBinding {
        val binding = ItemSyvoLiaFilterSortModuleBinding.inflate(layoutInflater, root, false)
        return binding
    }

    private fun bindViewHolder(
        onSyvoLiaFilterSortEntryClickListener: (SortOption) -> Unit,
        itemViewHolder: AdapterDelegateViewBindingViewHolder<SortGroup, ItemSyvoLiaFilterSortModuleBinding>
    ) {
        // One nested adapter per holder, kept for the holder's lifetime; rebinding the row to
        // another SortGroup reuses it instead of creating a new one.
        val sortingAdapter = SyvoLiaSortAdapter(onSyvoLiaFilterSortEntryClickListener)
        itemViewHolder.binding.moduleRv.apply {
            setHasFixedSize(true)
            // Added here, once per holder, because adding it in the bind callback would stack
            // another decoration on every bind.
            addItemDecoration(SpacingItemDecoration2(context.resources))
            // With change animations off, item change notifications redraw rows in place instead
            // of cross-fading them.
            itemAnimator = DefaultItemAnimator().also { it.supportsChangeAnimations = false }
            adapter = sortingAdapter
        }

        itemViewHolder.bind { updateAdapter(sortingAdapter, itemViewHolder, it) }
    }

    private fun updateAdapter(
        sortingAdapter: SyvoLiaSortAdapter,
        itemViewHolder: AdapterDelegateViewBindingViewHolder<SortGroup, ItemSyvoLiaFilterSortModuleBinding>,
        payloads: List<Any>
    ) {
        // Payloads are ignored; the whole option list is handed to the nested adapter on each
        // bind.
        sortingAdapter.items = itemViewHolder.item.values
    }
}
