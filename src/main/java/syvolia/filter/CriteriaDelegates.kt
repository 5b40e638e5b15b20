/*
 * Builds the list delegate that renders SyvoLiaCriteriaCategory entries in a filter list.
 * createDelegate gives the delegate library three lambdas: one inflates the row binding, one
 * claims items by type and one picks the inflater. It also passes an initializer that runs once
 * per created view holder. That initializer, bindViewHolder, wires the two click listeners and
 * registers bindCategory, which runs on every bind and redraws the label, the selected state and
 * the delete icon from the holder's current item.
 */
package syvolia.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemSyvoLiaFilterCategoryBinding
import app.search.criteria.SyvoLiaCriteriaCategory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R

object CriteriaDelegates {
    /**
     * Claims SyvoLiaCriteriaCategory items. The Boolean tells which view was tapped: true for
     * the name, false for the delete icon.
     */
    fun createDelegate(onSyvoLiaFilterCriteriaClickListener: (SyvoLiaCriteriaCategory, Boolean) -> Unit): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<SyvoLiaCriteriaCategory, Any, ItemSyvoLiaFilterCategoryBinding>(
            { inflater, root -> inflateBinding(inflater, root) },
            { item, _, _ -> item is SyvoLiaCriteriaCategory },
            { parent -> LayoutInflater.from(parent.context) }) {
            bindViewHolder(onSyvoLiaFilterCriteriaClickListener, this)
        }
    }

    private fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): ItemSyvoLiaFilterCategoryBinding {
        // attachToParent is false because the RecyclerView adds the row to the parent itself.
        val binding = ItemSyvoLiaFilterCategoryBinding.inflate(layoutInflater, root, false)
        return binding
    }

    private fun bindViewHolder(
        onSyvoLiaFilterCriteriaClickListener: (SyvoLiaCriteriaCategory, Boolean) -> Unit,
        itemViewHolder: AdapterDelegateViewBindingViewHolder<SyvoLiaCriteriaCategory, ItemSyvoLiaFilterCategoryBinding>
    ) {
        // Listeners are set once per view holder, not on each bind; they read itemViewHolder.item
        // at tap time, so a recycled row reports the item it currently shows.
        itemViewHolder.binding.categoryTv.setOnClickListener { onIncludeClicked(onSyvoLiaFilterCriteriaClickListener, itemViewHolder, it) }
        itemViewHolder.binding.deleteIv.setOnClickListener { onExcludeClicked(onSyvoLiaFilterCriteriaClickListener, itemViewHolder, it) }
        itemViewHolder.bind { bindCategory(itemViewHolder, it) }
    }

    private fun onIncludeClicked(
        onSyvoLiaFilterCriteriaClickListener: (SyvoLiaCriteriaCategory, Boolean) -> Unit,
        itemViewHolder: AdapterDelegateViewBindingViewHolder<SyvoLiaCriteriaCategory, ItemSyvoLiaFilterCategoryBinding>,
        view: View
    ) {
        onSyvoLiaFilterCriteriaClickListener(itemViewHolder.item, true)
    }

    private fun onExcludeClicked(
        onSyvoLiaFilterCriteriaClickListener: (SyvoLiaCriteriaCategory, Boolean) -> Unit,
        itemViewHolder: AdapterDelegateViewBindingViewHolder<SyvoLiaCriteriaCategory, ItemSyvoLiaFilterCategoryBinding>,
        view: View
    ) {
        onSyvoLiaFilterCriteriaClickListener(itemViewHolder.item, false)
    }

    private fun bindCategory(
        itemViewHolder: AdapterDelegateViewBindingViewHolder<SyvoLiaCriteriaCategory, ItemSyvoLiaFilterCategoryBinding>,
        list: List<Any>
    ) {
        // With hits, the label comes from the formatted resource that takes the name and the
        // count, e.g. totalHits 12 passes displayName and 12; with totalHits 0 or below, only
        // displayName is shown. Payloads are ignored, so every bind redraws everything.
        itemViewHolder.binding.categoryTv.also {
            it.text =
                if (itemViewHolder.item.totalHits > 0) itemViewHolder.getString(
                    R.string.fact_finder_filter_facet_entry_incl_hits,
                    itemViewHolder.item.displayName,
                    itemViewHolder.item.totalHits
                )
                else itemViewHolder.item.displayName
            it.isSelected = itemViewHolder.item.selected
        }
        // The delete icon appears only for selected categories; GONE also frees its space in the
        // row.
        itemViewHolder.binding.deleteIv.visibility =
            if (itemViewHolder.item.selected) View.VISIBLE
            else View.GONE
    }
}
