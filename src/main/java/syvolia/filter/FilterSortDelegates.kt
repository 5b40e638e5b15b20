/*
 * Builds the delegate for single SortOption entries inside the sort list. Each created holder gets
 * one click listener on the card and one bind callback. That callback either applies the targeted
 * updates named by SyvoLiaSortAdapter.SortPayload values or, if there are none, rebinds the whole
 * entry through bindEntry. Taps on an option that is already selected are dropped, so the caller
 * only hears about a change of choice.
 */
package syvolia.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ItemSyvoLiaFilterSortBinding
import app.search.criteria.SortOption
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import syvolia.SyvoLiaSortAdapter

object FilterSortDelegates {
    fun createDelegate(onSyvoLiaFilterSortEntryClickListener: (SortOption) -> Unit): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<SortOption, Any, ItemSyvoLiaFilterSortBinding>(
            { inflater, root -> inflateBinding(inflater, root) },
            { item, _, _ -> item is SortOption },
            { parent -> LayoutInflater.from(parent.context) }) {
            bindViewHolder(onSyvoLiaFilterSortEntryClickListener, this)
        }
    }

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): ItemSyvoLiaFilterSortBinding {
        val binding = ItemSyvoLiaFilterSortBinding.inflate(layoutInflater, root, false)
        return binding
    }

    private fun bindViewHolder(
        onSyvoLiaFilterSortEntryClickListener: (SortOption) -> Unit,
        itemViewHolder: AdapterDelegateViewBindingViewHolder<SortOption, ItemSyvoLiaFilterSortBinding>
    ) {
        // Set once per holder; the handler reads the current item at tap time.
        itemViewHolder.binding.card.setOnClickListener { onEntryClicked(itemViewHolder, onSyvoLiaFilterSortEntryClickListener, it) }
        itemViewHolder.bind { renderPayloads(itemViewHolder, it) }
    }

    private fun onEntryClicked(
        itemViewHolder: AdapterDelegateViewBindingViewHolder<SortOption, ItemSyvoLiaFilterSortBinding>,
        onSyvoLiaFilterSortEntryClickListener: (SortOption) -> Unit,
        view: View
    ) {
        // Tapping the active option again does nothing; e.g. a row whose item has selected true
        // never reaches the listener.
        if (itemViewHolder.item.selected.not()) onSyvoLiaFilterSortEntryClickListener(itemViewHolder.item)
    }

    /**
     * Only the first payload is inspected, and it must itself be a list. Payloads
     * [[UPDATE_IS_SELECTED]] refresh just the selected states, while [] or a bare
     * [UPDATE_IS_SELECTED] fall back to a full bindEntry. Because forEach yields Unit, the elvis
     * fallback fires only when the chain ends in null.
     */
    private fun renderPayloads(
        itemViewHolder: AdapterDelegateViewBindingViewHolder<SortOption, ItemSyvoLiaFilterSortBinding>,
        payloads: List<Any>
    ) {
        // Without sort payloads the whole entry is bound again
        payloads.firstOrNull()?.takeIf { it is List<*> }
            ?.let { it as List<*> }
            ?.filterIsInstance(SyvoLiaSortAdapter.SortPayload::class.java)
            ?.takeIf { it.isNotEmpty() }
            ?.forEach {
                // Payload values are applied in list order; any value other than the two named
                // cases is ignored.
                when (it) {
                    SyvoLiaSortAdapter.SortPayload.UPDATE_IS_SELECTED -> setSelectedState(
                        itemViewHolder.item.selected,
                        itemViewHolder.binding.nameTv,
                        itemViewHolder.binding.card
                    )
                    SyvoLiaSortAdapter.SortPayload.UPDATE_ITEM -> bindEntry(
                        itemViewHolder.item,
                        itemViewHolder.binding.nameTv,
                        itemViewHolder.binding.card
                    )
                    else -> {}
                }
            } ?: bindEntry(
            itemViewHolder.item,
            itemViewHolder.binding.nameTv,
            itemViewHolder.binding.card
        )
    }

    /**
     * Keeps the label and the card in the same selected state.
     */
    private fun setSelectedState(isSelected: Boolean, nameTv: TextView, card: ViewGroup) {
        nameTv.isSelected = isSelected
        card.isSelected = isSelected
    }

    private fun bindEntry(item: SortOption, nameTv: TextView, card: ViewGroup) {
        // The label is resolved from the option's string resource on each full bind, using the
        // view's current context.
        nameTv.text = nameTv.context.getString(item.nameResId)
        nameTv.isSelected = item.selected
        card.isSelected = item.selected
    }
}
