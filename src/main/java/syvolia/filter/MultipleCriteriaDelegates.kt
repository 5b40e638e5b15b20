/*
 * Builds the delegate for SyvoLiaCriteriaBrand entries, each shown as a checkbox in a multi-select
 * filter list. One OnCheckedChangeListener is made per created view holder and reused across
 * binds; it forwards the holder's current item together with the new checked state. bindCheckBox
 * runs on every bind: it sets the label, then restores the checked state with that listener
 * detached, so only toggles by the user reach the caller.
 */
package syvolia.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding.ItemSyvoLiaFilterBrandBinding
import app.search.criteria.SyvoLiaCriteriaBrand
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R

object MultipleCriteriaDelegates {
    /**
     * Claims SyvoLiaCriteriaBrand items and reports each checkbox toggle along with its new
     * checked state.
     */
    fun createDelegate(onSyvoLiaFilterMultipleCriteriaClickListener: (SyvoLiaCriteriaBrand, Boolean) -> Unit): AdapterDelegate<List<Any>> {
        return adapterDelegateViewBinding<SyvoLiaCriteriaBrand, Any, ItemSyvoLiaFilterBrandBinding>(
            { inflater, root -> inflateBinding(inflater, root) },
            { item, _, _ -> item is SyvoLiaCriteriaBrand },
            { parent -> LayoutInflater.from(parent.context) }) {
            bindViewHolder(onSyvoLiaFilterMultipleCriteriaClickListener, this)
        }
    }

    private fun inflateBinding(
            layoutInflater: LayoutInflater,
            root: ViewGroup
    ): ItemSyvoLiaFilterBrandBinding {
        val binding = ItemSyvoLiaFilterBrandBinding.inflate(layoutInflater, root, false)
        return binding
    }

    private fun bindViewHolder(
            onSyvoLiaFilterMultipleCriteriaClickListener: (SyvoLiaCriteriaBrand, Boolean) -> Unit,
            itemViewHolder: AdapterDelegateViewBindingViewHolder<SyvoLiaCriteriaBrand, ItemSyvoLiaFilterBrandBinding>
    ) {
        // Built once per holder; it reads itemViewHolder.item when it fires, so after recycling it
        // reports the brand that is currently bound.
        val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            notifyCheckedChanged(
                onSyvoLiaFilterMultipleCriteriaClickListener,
                itemViewHolder,
                buttonView,
                isChecked
            )
        }
        // Payloads are ignored; every bind redraws the label and the checked state.
        itemViewHolder.bind { bindCheckBox(itemViewHolder, listener, it) }
    }

    private fun notifyCheckedChanged(
            onSyvoLiaFilterMultipleCriteriaClickListener: (SyvoLiaCriteriaBrand, Boolean) -> Unit,
            itemViewHolder: AdapterDelegateViewBindingViewHolder<SyvoLiaCriteriaBrand, ItemSyvoLiaFilterBrandBinding>,
            buttonView: CompoundButton,
            isChecked: Boolean
    ) {
        onSyvoLiaFilterMultipleCriteriaClickListener(itemViewHolder.item, isChecked)
    }

    private fun bindCheckBox(
            itemViewHolder: AdapterDelegateViewBindingViewHolder<SyvoLiaCriteriaBrand, ItemSyvoLiaFilterBrandBinding>,
            onCheckedListener: CompoundButton.OnCheckedChangeListener,
            list: List<Any>
    ) {
        val brandCb = itemViewHolder.binding.brandCheckBox
        // Same label rule as for categories: totalHits 5 yields the formatted resource with
        // displayName and 5, while totalHits 0 yields just displayName.
        brandCb.text =
                if (itemViewHolder.item.totalHits > 0) itemViewHolder.getString(
                    R.string.fact_finder_filter_facet_entry_incl_hits,
                    itemViewHolder.item.displayName,
                    itemViewHolder.item.totalHits
                )
                else itemViewHolder.item.displayName
        // Detach the listener so restoring the checked state doesn't report a click
        brandCb.setOnCheckedChangeListener(null)
        // A recycled checkbox may still show the previous brand's state, so the state is set from
        // item.selected on each bind.
        brandCb.isChecked = itemViewHolder.item.selected
        // Reattached only after the state is set; swapping these two lines would report every bind
        // as a toggle.
        brandCb.setOnCheckedChangeListener(onCheckedListener)
    }
}
