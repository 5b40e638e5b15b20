/*
 * Builds a RecyclerView adapter delegate that shows a cluster of category tags as one list item
 * containing its own nested list. create accepts only CategoryTagsClusterModuleObnetia items.
 * setUpView runs once per view holder and wires a wrapping Flexbox layout, a CategoryAdapter and
 * item spacing. Each later bind swaps in the bound cluster's tags. The click listener given to
 * create is handed to the nested CategoryAdapter.
 */
package app.productdetail.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemCategoryTagsClusterBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import de.calrorix.meinbudni.model.productdetail.CategoryTagObnetia
import de.calrorix.meinbudni.model.productdetail.CategoryTagsClusterModuleObnetia
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ui.main.adapters.CategoryAdapter
import ui.startpage.decorations.FlexboxItemSpacing

object CategoryTagsDelegate {
    fun create(onCategoryClickListener: (CategoryTagObnetia) -> Unit) = adapterDelegateViewBinding(
        { layoutInflater, root -> ItemCategoryTagsClusterBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is CategoryTagsClusterModuleObnetia },
        CategoryTagsInflater
    ) { setUpView(onCategoryClickListener, this) }

    /**
     * The nested adapter, layout manager and decoration are created here, once per holder, not in
     * bind. Repeated binds reuse them, and the spacing decoration is not added again on every
     * rebind.
     */
    private fun setUpView(onCategoryClickListener: (CategoryTagObnetia) -> Unit, delegate: AdapterDelegateViewBindingViewHolder<Any, *>){
        val categoriesAdapter = CategoryAdapter(onCategoryClickListener)

        val recyclerView = delegate.itemBindingAs<ItemCategoryTagsClusterBinding>().recyclerView
        val categoryLayoutManager = FlexboxLayoutManager(recyclerView.context).apply {
            flexDirection = FlexDirection.ROW
            // ROW with WRAP places tags left to right and starts a new line when the next tag does
            // not fit, so the item grows taller as the tag count rises.
            flexWrap = FlexWrap.WRAP
        }
        recyclerView.layoutManager = categoryLayoutManager
        recyclerView.adapter = categoriesAdapter
        recyclerView.addItemDecoration(FlexboxItemSpacing(recyclerView.context.resources))

        delegate.bind {
            updateCategories(categoriesAdapter, delegate)
        }
    }

    /**
     * Runs on every bind, including a rebind to another cluster, and replaces the nested list
     * wholesale. An empty categoryTags leaves the nested list empty.
     */
    private fun updateCategories(categoriesAdapter: CategoryAdapter, delegate: AdapterDelegateViewBindingViewHolder<Any, *>){
        val categoryObnetia = delegate.itemAs<CategoryTagsClusterModuleObnetia>()
        categoriesAdapter.items = categoryObnetia.categoryTags

    }

    /**
     * Passed as the third argument of adapterDelegateViewBinding; it supplies an inflater built
     * from the parent's context.
     */
    object CategoryTagsInflater : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }
}
