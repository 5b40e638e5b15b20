/*
 * Builds the adapter delegate that shows GigaCategory entries as category tiles whose label,
 * colour, image and icon come from the item. A click handler is attached once per holder. Each
 * bind loads the image through the shared Glide RequestManager with a solid colour placeholder.
 * Recycling cancels that load and drops the icon.
 */
package app.delegates

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.CategoryBinding
import app.categories.CategoryClickListener
import app.deeplink.toLowerGerman
import com.bumptech.glide.RequestManager
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.ProductCategory
import de.calrorix.meinbudni.model.common.remote.GigaCategory
import logging.Logger
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ui.extensions.getCategoryIconRes

fun createProductCategoryDelegate(
    clickListener: CategoryClickListener,
    glide: RequestManager
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<GigaCategory, Any, CategoryBinding>(
    { layoutInflater: LayoutInflater, root: ViewGroup ->
        CategoryBinding.inflate(layoutInflater, root, false)
    },
    { item: Any, _: List<Any>, _: Int -> item is GigaCategory },
    { parent: ViewGroup -> LayoutInflater.from(parent.context) }
) {
        // Attached once per holder; the handler reads holder.item when clicked, so it follows
        // whatever category was bound last.
        onItemClicked(clickListener, this)

        bind {
            binding.labelTv.text = (item as GigaCategory).name.toLowerGerman()
            // The stored colour has no leading hash, so one is added: "3A7BD5" becomes "#3A7BD5".
            // Text that parseColor rejects is logged and replaced by the ruby resource colour.
            val color = try {
                Color.parseColor("#${(item as GigaCategory).color}")
            } catch (e: IllegalArgumentException) {
                Logger.d(e, "Failed to parse giga category color '${(item as GigaCategory).color}'")
                ContextCompat.getColor(context, R.color.ruby)
            }
            val background = ColorDrawable(color)
            glide.load((item as GigaCategory).imageUrl)
                .placeholder(background)
                .into(binding.imageIv)
            binding.iconIv.setImageResource((item as GigaCategory).getCategoryIconRes())
        }

        // Clearing the Glide target stops a pending load from landing in a holder that has already
        // been reused for another category.
        onViewRecycled {
            glide.clear(binding.imageIv)
            binding.iconIv.setImageDrawable(null)
        }
}

private fun onItemClicked(clickListener: CategoryClickListener, holder: AdapterDelegateViewBindingViewHolder<GigaCategory, CategoryBinding>) {
    holder.itemView.setOnClickListener {
        clickListener.onCategoryClicked(holder.item as ProductCategory)
    }
}
