package ui.main.adapters

import delegation.AsyncDelegateAdapter
import teasablediff.SimpleDiffCallback
import teasers.CategoryModels

/**
 * Category items are diffed with SimpleDiffCallback and bound by the delegates from
 * CategoryModels.
 */
class CategoryAdapter(onCategoryClickListener: (Any) -> Unit) : AsyncDelegateAdapter<Any>(
    SimpleDiffCallback(),
    CategoryModels.create(onCategoryClickListener)
)
