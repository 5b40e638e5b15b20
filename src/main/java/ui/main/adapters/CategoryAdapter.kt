package ui.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import teasablediff.SimpleDiffCallback
import teasers.CategoryModels

/**
 * Category items are diffed with SimpleDiffCallback and bound by the delegates from
 * CategoryModels.
 */
class CategoryAdapter(onCategoryClickListener: (Any) -> Unit) : AsyncListDifferDelegationAdapter<Any>(
    SimpleDiffCallback(),
    CategoryModels.create(onCategoryClickListener)
)
