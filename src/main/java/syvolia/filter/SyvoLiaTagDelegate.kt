package syvolia.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.binding.FilterTagBinding
import app.search.criteria.SyvoLiaCriteriaTag

/**
 * Inflated with attachToParent false, because the RecyclerView adds the item view to the parent
 * itself.
 */
private fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): FilterTagBinding {
    return FilterTagBinding.inflate(layoutInflater, parent, false)
}

private fun initViews(
    onSyvoLiaFilterCriteriaTagClickListener: (SyvoLiaCriteriaTag.SyvoLiaCriteria) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<Any, *>
) {
    with(holder.c<FilterTagBinding>()) {
        tagChip.apply {
            // Tapping the chip and its close icon both report the criteria
            setOnClickListener {
                onTagClick(onSyvoLiaFilterCriteriaTagClickListener, holder, it)
            }

            setOnCloseIconClickListener {
                onCloseClick(onSyvoLiaFilterCriteriaTagClickListener, holder, it)
            }
        }

        holder.b {
            bindData(holder, it)
        }
    }
}

private fun onTagClick(
    onSyvoLiaFilterCriteriaTagClickListener: (SyvoLiaCriteriaTag.SyvoLiaCriteria) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<Any, *>,
    it: View
) {
    // The tag is looked up when the click happens, so a recycled chip reports the criteria it
    // currently shows.
    holder.e<SyvoLiaCriteriaTag>().run {
        onSyvoLiaFilterCriteriaTagClickListener(criteria)
    }
}

private fun onCloseClick(
    onSyvoLiaFilterCriteriaTagClickListener: (SyvoLiaCriteriaTag.SyvoLiaCriteria) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<Any, *>,
    it: View
) {
    // Gives the same callback as a plain tap; the listener has to work out for itself what a tap
    // means.
    holder.e<SyvoLiaCriteriaTag>().run {
        onSyvoLiaFilterCriteriaTagClickListener(criteria)
    }
}

private fun bindData(holder: AdapterDelegateViewBindingViewHolder<Any, *>, payloads: List<Any>) {
    with(holder.c<FilterTagBinding>()) {
        val item = holder.e<SyvoLiaCriteriaTag>()

        tagChip.apply {
            // Only the criteria title is shown on the chip.
            text = item.criteria.title
        }
    }
}

/**
 * Claims every SyvoLiaCriteriaTag in the list and leaves other item types to other delegates.
 */
fun createTagAdapterDelegate(
    onSyvoLiaFilterCriteriaTagClickListener: (SyvoLiaCriteriaTag.SyvoLiaCriteria) -> Unit
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<SyvoLiaCriteriaTag, Any, FilterTagBinding>(
    { layoutInflater, parent -> createBinding(layoutInflater, parent) },
    { item, _, _ -> item is SyvoLiaCriteriaTag },
    TagInflaterFactory
) { ({
        initViews(onSyvoLiaFilterCriteriaTagClickListener, this)
    })(this) }
