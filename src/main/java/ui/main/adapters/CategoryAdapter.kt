package ui.main.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import teasablediff.SimpleDiffCallback
import app.productdetail.delegate.createCategoryTagDelegate
import de.calrorix.meinbudni.model.productdetail.CategoryTagObnetia

/**
 * Category items are diffed with SimpleDiffCallback and bound by the delegates from
 * createCategoryTagDelegate.
 */
class CategoryAdapter(onCategoryClickListener: (CategoryTagObnetia) -> Unit) : AsyncListDifferDelegationAdapter<Any>(
    SimpleDiffCallback(),
    createCategoryTagDelegate(onCategoryClickListener)
)
