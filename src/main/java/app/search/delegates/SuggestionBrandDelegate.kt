/*
 * Renders brand suggestions for a typed search and underlines the part of the brand that matches
 * what was typed. create claims only SuggestionBrandObnetia items. setupBinding attaches a row
 * click listener and a bind callback that builds the underlined text. A click passes both the
 * search query and the brand to the caller.
 */
package app.search.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemSuggestionBrandBinding
import de.calrorix.meinbudni.model.search.SuggestionBrandObnetia

object SuggestionBrandDelegate {

    fun create(onSuggestionBrandItemClickListener: (query: String, brand: String) -> Unit): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<SuggestionBrandObnetia, Any, ItemSuggestionBrandBinding>(
            { layoutInflater, root -> ItemSuggestionBrandBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is SuggestionBrandObnetia },
            SuggestionBrandInflater
        ) { setupBinding(onSuggestionBrandItemClickListener, this) }

    private fun setupBinding(
        onSuggestionBrandItemClickListener: (query: String, brand: String) -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<SuggestionBrandObnetia, ItemSuggestionBrandBinding>,
    ) {
        holder.itemView.setOnClickListener {
            onItemClicked(onSuggestionBrandItemClickListener, holder, it)
        }
        holder.bind { holder.bindBrand() }
    }

    private fun onItemClicked(
        onSuggestionBrandItemClickListener: (query: String, brand: String) -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<SuggestionBrandObnetia, ItemSuggestionBrandBinding>,
        it: View,
    ) {
        // The callback receives searchQuery.query, while the underlining in bindBrand matches
        // against item.query.
        onSuggestionBrandItemClickListener(holder.item.searchQuery.query, holder.item.brand)
    }

    private fun AdapterDelegateViewBindingViewHolder<SuggestionBrandObnetia, ItemSuggestionBrandBinding>.bindBrand() {
        with(binding.content) {
            val content = SpannableString(item.brand)
            // Underline the part of the brand that matches the typed query
            val position = item.brand.indexOf(item.query, ignoreCase = true)
            // indexOf returns -1 when the query does not occur in the brand, and the text is then
            // shown with no underline.
            if (position > -1) {
                // The end is exclusive. In the example, the span covers characters 6 to 9, which
                // is "Men".
                content.setSpan(UnderlineSpan(), position, position + item.query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = content
        }
    }

    /**
     * Takes the inflater from the parent's context so the row uses that context's theme.
     */
    object SuggestionBrandInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
