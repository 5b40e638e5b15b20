package app.productdetail.delegate

import adapterdelegate.AdapterDelegate2
import bindingdelegate.ItemViewHolder
import bindingdelegate.ViewBindingAdapterDelegate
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
): AdapterDelegate2 = ViewBindingAdapterDelegate(
    inflate = ::inflateBinding,
    isForViewType = { item, _, _ ->
        item is CategoryTagObnetia
    },
    onBindViewHolder = { holder -> bindCategoryTag(onCategoryClickListener, holder) },
    mapper = { parent -> LayoutInflater.from(parent.context)}
)

private fun inflateBinding(layoutInflater: LayoutInflater, root: ViewGroup): CategoryTagBinding {
    return CategoryTagBinding.inflate(layoutInflater, root, false)
}

/**
 * The click listener is attached once here. The per-bind callback only updates the label.
 */
private fun bindCategoryTag(
    onCategoryClickListener: (CategoryTagObnetia) -> Unit,
    holder: ItemViewHolder
) {
    (holder.binding as CategoryTagBinding).button.setOnClickListener {
        onCategoryTagClicked(onCategoryClickListener, holder, it)
    }
    holder.onBind {
        updateCategoryName(holder, it)
    }
}

private fun onCategoryTagClicked(
    onCategoryClickListener: (CategoryTagObnetia) -> Unit,
    holder: ItemViewHolder,
    it: View?
) {
    // Sends the holder's current item at click time, never the clicked view.
    onCategoryClickListener(holder.item as CategoryTagObnetia)
}

/**
 * Runs on each bind, so a reused holder shows the newly bound category's name.
 */
private fun updateCategoryName(holder: ItemViewHolder, it: List<Any>) {
    (holder.binding as CategoryTagBinding).button.text = (holder.item as CategoryTagObnetia).category.name
}
