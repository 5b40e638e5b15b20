package app.search.delegates

import adapter.AdapterDelegate2
import adapterdsl.ItemViewHolder
import adapterdsl.ViewBindingAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemSearchNoResultsBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.search.SearchNoResultsObnetia

object SearchNoResultsDelegate {

    fun create(onAddNoteToShoppingListClicked: (searchTerm: String) -> Unit): AdapterDelegate2<List<Any>> =
        ViewBindingAdapterDelegate<SearchNoResultsObnetia, Any, ItemSearchNoResultsBinding>(
            { layoutInflater, root -> ItemSearchNoResultsBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is SearchNoResultsObnetia },
            { setupBinding(onAddNoteToShoppingListClicked, this) },
            SearchNoResultsInflater
        )

    private fun setupBinding(
        onAddNoteToShoppingListClicked: (searchTerm: String) -> Unit,
        holder: ItemViewHolder<SearchNoResultsObnetia, ItemSearchNoResultsBinding>,
    ) {
        // Only the add button reacts to taps, not the whole row. holder.item is read at tap time,
        // so the term matches the row's current item.
        holder.binding.addButton.setOnClickListener {
            onAddNoteClicked(onAddNoteToShoppingListClicked, holder, it)
        }
        holder.onBind { holder.bindSearchTerm() }
    }

    private fun onAddNoteClicked(
        onAddNoteToShoppingListClicked: (searchTerm: String) -> Unit,
        holder: ItemViewHolder<SearchNoResultsObnetia, ItemSearchNoResultsBinding>,
        it: View,
    ) {
        // The clicked view is ignored; only the bound item's search term is passed on.
        onAddNoteToShoppingListClicked(holder.item.searchTerm)
    }

    private fun ItemViewHolder<SearchNoResultsObnetia, ItemSearchNoResultsBinding>.bindSearchTerm() {
        // The search term fills the format argument of the message resource. It only appears if
        // that string has a placeholder for it.
        binding.messageText.text = getString(R.string.search_no_results_message, item.searchTerm)
    }

    object SearchNoResultsInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
