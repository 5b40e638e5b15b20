package app.search.delegates

import adapter.AdapterDelegate2
import adapterdsl.ItemViewHolder
import adapterdsl.ViewBindingAdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchGroupTitleBinding
import de.calrorix.meinbudni.model.search.SearchGroupTitleObnetia

object SearchGroupTitleDelegate {
    /**
     * Claims every list item that is a SearchGroupTitleObnetia. Passing false to inflate uses
     * root only for layout params and leaves attaching the view to the list.
     */
    fun create(): AdapterDelegate2<List<Any>> =
        ViewBindingAdapterDelegate<SearchGroupTitleObnetia, Any, SearchGroupTitleBinding>(
            { layoutInflater, root -> SearchGroupTitleBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is SearchGroupTitleObnetia },
            { setupBinding(this) },
            SearchGroupTitleInflater
        )

    private fun setupBinding(holder: ItemViewHolder<SearchGroupTitleObnetia, SearchGroupTitleBinding>) {
        holder.onBind { holder.bindTitle() }
    }

    private fun ItemViewHolder<SearchGroupTitleObnetia, SearchGroupTitleBinding>.bindTitle() {
        binding.title.text = item.title
    }

    /**
     * Inflates with the parent's context, so rows pick up the parent's theme.
     */
    object SearchGroupTitleInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
