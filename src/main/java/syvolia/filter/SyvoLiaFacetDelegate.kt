/*
 * Builds a list delegate for facet entries. Each row shows the entry name, plus its hit count when
 * positive, and a delete icon that is visible only while the entry is selected.
 * createFacetAdapterDelegate hands each new holder to initViews, which sets the padding and click
 * listeners once and registers bindData to refresh the row on every bind. Tapping the text reports
 * the element with isAdd true and tapping the icon reports it with false; the listener decides
 * what follows.
 */
package syvolia.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.binding.ItemSyvoLiaFilterCategoryBinding
import app.search.criteria.SyvoLiaCriteriaCategoryElement
import de.calrorix.meinbudni.R

private fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ItemSyvoLiaFilterCategoryBinding {
    return ItemSyvoLiaFilterCategoryBinding.inflate(layoutInflater, parent, false)
}

private fun initViews(
    onSyvoLiaFilterCriteriaClickListener: (SyvoLiaCriteriaCategoryElement, isAdd: Boolean) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<*, *>
) {
    // The cast holds because this delegate's inflater lambda creates its bindings through
    // createBinding.
    with((holder.binding as ItemSyvoLiaFilterCategoryBinding)) {
        categoryTv.apply {
            // Indent the facet entry below its category
            setPadding(
                resources.getDimensionPixelOffset(R.dimen.margin_32dp),
                paddingTop,
                paddingRight,
                paddingBottom
            )
            // Listeners are set once per holder and read holder.item at click time, so a recycled
            // holder reports the element bound when tapped, not the one it was created for.
            setOnClickListener {
                onItemClick(onSyvoLiaFilterCriteriaClickListener, holder, it)
            }
        }

        deleteIv.apply {
            setOnClickListener {
                onDeleteClick(onSyvoLiaFilterCriteriaClickListener, holder, it)
            }
        }

        // Runs on every bind, including rebinds of recycled holders, so all state that varies per
        // item must be set in bindData.
        holder.bind {
            bindData(holder, it)
        }
    }
}

private fun onItemClick(
    onSyvoLiaFilterCriteriaClickListener: (SyvoLiaCriteriaCategoryElement, isAdd: Boolean) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<*, *>,
    it: View
) {
    onSyvoLiaFilterCriteriaClickListener(holder.item as SyvoLiaCriteriaCategoryElement, true)
}

private fun onDeleteClick(
    onSyvoLiaFilterCriteriaClickListener: (SyvoLiaCriteriaCategoryElement, isAdd: Boolean) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<*, *>,
    it: View
) {
    onSyvoLiaFilterCriteriaClickListener(holder.item as SyvoLiaCriteriaCategoryElement, false)
}

private fun bindData(holder: AdapterDelegateViewBindingViewHolder<*, *>, payloads: List<Any>) {
    with((holder.binding as ItemSyvoLiaFilterCategoryBinding)) {
        val item = (holder.item as SyvoLiaCriteriaCategoryElement)

        categoryTv.apply {
            // Show the hit count only when there are hits
            text = if (item.totalHits > 0) {
                holder.getString(
                    R.string.fact_finder_filter_facet_entry_incl_hits,
                    item.displayName,
                    item.totalHits
                )
            } else {
                item.displayName
            }
            isSelected = item.selected
        }
        deleteIv.apply {
            // GONE rather than INVISIBLE, so an unselected row gives up the icon's space.
            visibility = if (item.selected) View.VISIBLE else View.GONE
        }
    }
}

/**
 * Claims every SyvoLiaCriteriaCategoryElement in the list and leaves other item types to other
 * delegates.
 */
fun createFacetAdapterDelegate(
    onSyvoLiaFilterCriteriaClickListener: (SyvoLiaCriteriaCategoryElement, isAdd: Boolean) -> Unit
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<SyvoLiaCriteriaCategoryElement, Any, ItemSyvoLiaFilterCategoryBinding>(
    { layoutInflater, parent -> createBinding(layoutInflater, parent) },
    { item, _, _ -> item is SyvoLiaCriteriaCategoryElement },
    FacetInflaterFactory
) { ({
        // The DSL block runs once per created holder; the lambda is invoked immediately, so it
        // just calls initViews with this holder.
        initViews(onSyvoLiaFilterCriteriaClickListener, this)
    })() }
