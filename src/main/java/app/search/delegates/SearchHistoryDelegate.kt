package app.search.delegates

import adapter.AdapterDelegate2
import adapterdsl.ItemViewHolder
import adapterdsl.ViewBindingAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemSearchHistoryBinding
import de.calrorix.meinbudni.model.search.SearchHistoryObnetia

object SearchHistoryDelegate {

    fun create(onSearchHistoryItemClickListener: (query: String) -> Unit): AdapterDelegate2<List<Any>> =
        ViewBindingAdapterDelegate<SearchHistoryObnetia, Any, ItemSearchHistoryBinding>(
            { layoutInflater, root -> ItemSearchHistoryBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is SearchHistoryObnetia },
            { setupBinding(onSearchHistoryItemClickListener, this) },
            SearchHistoryInflater
        )

    private fun setupBinding(
        onSearchHistoryItemClickListener: (query: String) -> Unit,
        holder: ItemViewHolder<SearchHistoryObnetia, ItemSearchHistoryBinding>,
    ) {
        // holder.item is read when tapped, not when the listener is set, so a reused row reports
        // the query it currently shows.
        holder.itemView.setOnClickListener {
            onItemClicked(onSearchHistoryItemClickListener, holder, it)
        }
        // Runs on each bind, so the shown text always follows the current item.
        holder.onBind { holder.bindQuery() }
    }

    private fun onItemClicked(
        onSearchHistoryItemClickListener: (query: String) -> Unit,
        holder: ItemViewHolder<SearchHistoryObnetia, ItemSearchHistoryBinding>,
        it: View,
    ) {
        // The query is passed on unchanged; the clicked view is not used.
        onSearchHistoryItemClickListener(holder.item.query)
    }

    private fun ItemViewHolder<SearchHistoryObnetia, ItemSearchHistoryBinding>.bindQuery() {
        binding.text.text = item.query
    }

    object SearchHistoryInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
