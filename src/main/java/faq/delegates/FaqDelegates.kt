/*
 * Builds the adapter delegate for FAQ rows: it claims only FaqItemState items, inflates the row
 * binding and binds question, answer and expansion. It keeps no state of its own; the listener
 * gets the row's adapter position, so the caller must map it back to its list and submit a new
 * FaqItemState with isExpanded flipped for the row to change.
 */
package faq.delegates

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.TeaserScoFaqItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import faq.model.FaqItemState

/**
 * One FAQ entry: the question always shows, the answer only while the entry is expanded. A tap on
 * the question hands the row's position to the listener, which flips the state.
 */
fun delegatesFaqAdapter(faqItemToggledListener: (Int) -> Unit): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<FaqItemState, Any, TeaserScoFaqItemBinding>(
        { layoutInflater, root -> TeaserScoFaqItemBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is FaqItemState },
        { parent -> LayoutInflater.from(parent.context) }
    ) {
        binding.titleContainer.setOnClickListener {
            // The position is read at tap time; a row being removed has none.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                faqItemToggledListener(position)
            }
        }

        // Runs on every bind, so visibility and arrow are always set from the item and never
        // toggled.
        bind {
            binding.title.text = item.title
            binding.text.text = item.text
            binding.text.isVisible = item.isExpanded
            // The arrow points up while the answer shows.
            binding.icon.rotation = if (item.isExpanded) 180f else 0f
        }
    }
