/*
 * Renders the row shown when a search finds nothing, with a message and a button. create claims
 * only SearchNoResultsObnetia items. setupBinding wires the button to the caller's callback and,
 * on each bind, formats the item's search term into a string resource. Pressing the button hands
 * that search term back to the caller so it can be added as a note.
 */
package app.search.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemSearchNoResultsBinding
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.search.SearchNoResultsObnetia

object SearchNoResultsDelegate {

    fun create(onAddNoteToShoppingListClicked: (searchTerm: String) -> Unit): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<SearchNoResultsObnetia, Any, ItemSearchNoResultsBinding>(
            { layoutInflater, root -> ItemSearchNoResultsBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is SearchNoResultsObnetia },
            SearchNoResultsInflater
        ) { setupBinding(onAddNoteToShoppingListClicked, this) }

    private fun setupBinding(
        onAddNoteToShoppingListClicked: (searchTerm: String) -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<SearchNoResultsObnetia, ItemSearchNoResultsBinding>,
    ) {
        // Only the add button reacts to clicks; a tap elsewhere on the row does nothing. The
        // listener is set once per holder and reads holder.item at click time, so it uses the term
        // of the currently bound item.
        holder.binding.addButton.setOnClickListener {
            onAddNoteClicked(onAddNoteToShoppingListClicked, holder, it)
        }
        holder.bind { holder.bindSearchTerm() }
    }

    private fun onAddNoteClicked(
        onAddNoteToShoppingListClicked: (searchTerm: String) -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<SearchNoResultsObnetia, ItemSearchNoResultsBinding>,
        it: View,
    ) {
        onAddNoteToShoppingListClicked(holder.item.searchTerm)
    }

    private fun AdapterDelegateViewBindingViewHolder<SearchNoResultsObnetia, ItemSearchNoResultsBinding>.bindSearchTerm() {
        // The search term fills the format argument of search_no_results_message, so the text
        // comes from the resource rather than from the item alone.
        binding.messageText.text = getString(R.string.search_no_results_message, item.searchTerm)
    }

    /**
     * Takes the inflater from the parent's context so the row uses that context's theme.
     */
    object SearchNoResultsInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
