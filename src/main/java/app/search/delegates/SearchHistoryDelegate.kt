/*
 * Renders previous search queries as clickable rows in a search list that holds items of mixed
 * types. create claims only SearchHistoryObnetia items and hands setupBinding the caller's click
 * callback. setupBinding attaches one click listener per holder and a bind callback that shows the
 * item's query. A click on a row passes that row's query string back to the caller.
 */
package app.search.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemSearchHistoryBinding
import de.calrorix.meinbudni.model.search.SearchHistoryObnetia

object SearchHistoryDelegate {

    fun create(onSearchHistoryItemClickListener: (query: String) -> Unit): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<SearchHistoryObnetia, Any, ItemSearchHistoryBinding>(
            { layoutInflater, root -> ItemSearchHistoryBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is SearchHistoryObnetia },
            SearchHistoryInflater
        ) { setupBinding(onSearchHistoryItemClickListener, this) }

    private fun setupBinding(
        onSearchHistoryItemClickListener: (query: String) -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<SearchHistoryObnetia, ItemSearchHistoryBinding>,
    ) {
        // The listener is attached once, when the holder is created, and reads holder.item only
        // when a click happens. A recycled row therefore reports the query it currently shows, not
        // the one it was created for.
        holder.itemView.setOnClickListener {
            onItemClicked(onSearchHistoryItemClickListener, holder, it)
        }
        holder.bind { holder.bindQuery() }
    }

    private fun onItemClicked(
        onSearchHistoryItemClickListener: (query: String) -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<SearchHistoryObnetia, ItemSearchHistoryBinding>,
        it: View,
    ) {
        // The query goes to the callback exactly as stored on the item, with no trimming or other
        // change.
        onSearchHistoryItemClickListener(holder.item.query)
    }

    private fun AdapterDelegateViewBindingViewHolder<SearchHistoryObnetia, ItemSearchHistoryBinding>.bindQuery() {
        binding.text.text = item.query
    }

    /**
     * Takes the inflater from the parent's context so the row uses that context's theme.
     */
    object SearchHistoryInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
