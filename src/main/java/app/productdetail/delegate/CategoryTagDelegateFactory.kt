/*
 * Builds the adapter delegate for CategoryTagObnetia rows through the view-binding DSL.
 * inflateBinding creates the binding. bindCategoryTag runs once per created holder: it attaches
 * the click listener and registers the bind block. updateCategoryName then sets the button label
 * on each bind.
 */
package app.productdetail.delegate

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CategoryTagBinding
import de.calrorix.meinbudni.model.productdetail.CategoryTagObnetia

/**
 * Row delegate for CategoryTagObnetia, shown as a button labelled with the category name that
 * reports clicks with its tag.
 */
fun createCategoryTagDelegate(
    onCategoryClickListener: (CategoryTagObnetia) -> Unit
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding(::inflateBinding, { item, _, _ ->
        item is CategoryTagObnetia
    }, { parent -> LayoutInflater.from(parent.context)}) { bindCategoryTag(onCategoryClickListener, this) }

/**
 * attachToRoot is false because the RecyclerView attaches the row view itself.
 */
private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): CategoryTagBinding {
    return CategoryTagBinding.inflate(layoutInflater, root, false)
}

private fun bindCategoryTag(
    onCategoryClickListener: (CategoryTagObnetia) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<Any, *>
) {
    (holder.binding as CategoryTagBinding).button.setOnClickListener {
        // The listener resolves holder.item only when clicked, so one listener per holder serves
        // every item that holder is later bound to.
        onCategoryTagClicked(onCategoryClickListener, holder, it)
    }
    holder.bind {
        updateCategoryName(holder, it)
    }
}

private fun onCategoryTagClicked(
    onCategoryClickListener: (CategoryTagObnetia) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<Any, *>,
    it: View?
) {
    onCategoryClickListener(holder.item as CategoryTagObnetia)
}

/**
 * The payload list is ignored, and the label is always replaced with the category's name.
 */
private fun updateCategoryName(holder: AdapterDelegateViewBindingViewHolder<Any, *>, it: List<Any>) {
    (holder.binding as CategoryTagBinding).button.text = (holder.item as CategoryTagObnetia).category.name
}
