/*
 * Builds a list delegate that shows each SyvoLiaCriteriaTag as a chip labelled with its criteria's
 * display name. initViews runs once per created holder to attach listeners, and it registers
 * bindData to run on every bind. The listener receives only the criteria, with no indication of
 * which part of the chip was tapped.
 */
package syvolia.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.binding.FilterTagBinding
import app.search.criteria.SyvoLiaCriteria
import app.search.criteria.SyvoLiaCriteriaTag

private fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): FilterTagBinding {
    return FilterTagBinding.inflate(layoutInflater, parent, false)
}

private fun initViews(
    onSyvoLiaFilterCriteriaTagClickListener: (SyvoLiaCriteria) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<*, *>
) {
    // The cast holds because this delegate's inflater lambda creates its bindings through
    // createBinding.
    with((holder.binding as FilterTagBinding)) {
        tagChip.apply {
            // Tapping the chip and its close icon both report the criteria
            setOnClickListener {
                onTagClick(onSyvoLiaFilterCriteriaTagClickListener, holder, it)
            }

            setOnCloseIconClickListener {
                onCloseClick(onSyvoLiaFilterCriteriaTagClickListener, holder, it)
            }
        }

        // bindData re-runs on each bind and sets only the chip text from criteria.displayName.
        holder.bind {
            bindData(holder, it)
        }
    }
}

private fun onTagClick(
    onSyvoLiaFilterCriteriaTagClickListener: (SyvoLiaCriteria) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<*, *>,
    it: View
) {
    (holder.item as SyvoLiaCriteriaTag).run {
        onSyvoLiaFilterCriteriaTagClickListener(criteria)
    }
}

private fun onCloseClick(
    onSyvoLiaFilterCriteriaTagClickListener: (SyvoLiaCriteria) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<*, *>,
    it: View
) {
    (holder.item as SyvoLiaCriteriaTag).run {
        onSyvoLiaFilterCriteriaTagClickListener(criteria)
    }
}

private fun bindData(holder: AdapterDelegateViewBindingViewHolder<*, *>, payloads: List<Any>) {
    with((holder.binding as FilterTagBinding)) {
        val item = (holder.item as SyvoLiaCriteriaTag)

        tagChip.apply {
            text = item.criteria.displayName
        }
    }
}

/**
 * Claims every SyvoLiaCriteriaTag in the list and leaves other item types to other delegates.
 */
fun createTagAdapterDelegate(
    onSyvoLiaFilterCriteriaTagClickListener: (SyvoLiaCriteria) -> Unit
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<SyvoLiaCriteriaTag, Any, FilterTagBinding>(
    { layoutInflater, parent -> createBinding(layoutInflater, parent) },
    { item, _, _ -> item is SyvoLiaCriteriaTag },
    TagInflaterFactory
) { ({
        // The DSL block runs once per created holder; the lambda is invoked immediately, so it
        // just calls initViews with this holder.
        initViews(onSyvoLiaFilterCriteriaTagClickListener, this)
    })() }
