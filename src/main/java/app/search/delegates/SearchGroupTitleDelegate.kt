/*
 * Renders group-title rows in a search list that holds items of mixed types. create builds a
 * delegate that claims only SearchGroupTitleObnetia items, inflates the row's view binding and
 * gets its inflater from SearchGroupTitleInflater. setupBinding registers a bind callback that
 * copies the item's title into the title view each time the holder is bound to an item.
 */
package app.search.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchGroupTitleBinding
import de.calrorix.meinbudni.model.search.SearchGroupTitleObnetia

object SearchGroupTitleDelegate {
    /**
     * Claims every list item that is a SearchGroupTitleObnetia. Passing false to inflate uses
     * root only for layout params and leaves attaching the view to the list.
     */
    fun create(): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<SearchGroupTitleObnetia, Any, SearchGroupTitleBinding>(
            { layoutInflater, root -> SearchGroupTitleBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is SearchGroupTitleObnetia },
            SearchGroupTitleInflater
        ) { setupBinding(this) }

    private fun setupBinding(holder: AdapterDelegateViewBindingViewHolder<SearchGroupTitleObnetia, SearchGroupTitleBinding>) {
        // The callback runs on each bind rather than once per holder, so a recycled holder shows
        // the title of its current item.
        holder.bind { holder.bindTitle() }
    }

    private fun AdapterDelegateViewBindingViewHolder<SearchGroupTitleObnetia, SearchGroupTitleBinding>.bindTitle() {
        binding.title.text = item.title
    }

    /**
     * Builds the inflater from the parent's context, so the row gets that context's theme and
     * resources.
     */
    object SearchGroupTitleInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
