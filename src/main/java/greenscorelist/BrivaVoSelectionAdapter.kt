/*
 * Lists BrivaVoSelection items as checkable buttons labelled with the giga category name. The
 * check state comes only from each item's selected flag, so after a tap the caller must build a
 * new list with the selection moved and pass it to setItems, which rebinds every row.
 */
package greenscorelist

import app.binding.ItemBrivaVoSelectionBinding
import app.brivavo.BrivaVoSelection
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The giga categories to choose from, the current one checked; a tap reports the category.
 */
class BrivaVoSelectionAdapter(
    onItemSelected: (BrivaVoSelection) -> Unit,
) : ListDelegationAdapter<List<BrivaVoSelection>>() {

    init {
        delegatesManager.addDelegate(
            adapterDelegateViewBinding<BrivaVoSelection, BrivaVoSelection, ItemBrivaVoSelectionBinding>(
                { layoutInflater, root -> ItemBrivaVoSelectionBinding.inflate(layoutInflater, root, false) }
            ) {
                // item is read at tap time, so a reused holder reports the selection bound then.
                binding.button.setOnClickListener { onItemSelected(item) }
                bind {
                    binding.button.text = item.gigaCategory.name
                    binding.button.isChecked = item.selected
                }
            }
        )
    }

    override fun setItems(items: List<BrivaVoSelection>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
