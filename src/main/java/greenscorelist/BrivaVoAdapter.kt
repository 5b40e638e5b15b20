/*
 * Shows the green score list through two delegates, one for the headline's info link model and one
 * for BrivaVoSummary items. The caller replaces the whole list through setItems, which rebinds
 * every row. The summary delegate shows the selected giga category's name and icon, the category's
 * percentage, a plural product count and a single-bar progress view in the category's color.
 */
package greenscorelist

import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import app.binding.ItemBrivaVoSummaryBinding
import app.brivavo.BrivaVoSummary
import app.ui.adapter.InfoLinkModels
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R
import ui.adapters.ContentView
import ui.extensions.getCategoryIconRes

/**
 * The green score list: the headline with its info link, then the summary of the selected
 * category; tapping the category field asks for another one.
 */
class BrivaVoAdapter(
    lifecycleOwnerProvider: () -> LifecycleOwner,
    onSummaryClicked: (BrivaVoSummary) -> Unit,
    contentView: ContentView,
) : ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.addDelegate(InfoLinkModels.createDelegate(contentView))
        delegatesManager.addDelegate(summaryDelegate(lifecycleOwnerProvider, onSummaryClicked))
        // Starts from an empty list, not none, until the caller sets one.
        items = emptyList()
    }

    override fun setItems(items: List<Any>?) {
        super.setItems(items)
        // No diff is computed, so every update rebinds all rows.
        notifyDataSetChanged()
    }
}

private fun summaryDelegate(
    lifecycleOwnerProvider: () -> LifecycleOwner,
    onSummaryClicked: (BrivaVoSummary) -> Unit,
) = adapterDelegateViewBinding<BrivaVoSummary, Any, ItemBrivaVoSummaryBinding>(
    { layoutInflater, root -> ItemBrivaVoSummaryBinding.inflate(layoutInflater, root, false) }
) {
    // Set once per view holder; item is read at tap time, so it reports whichever summary is bound
    // then.
    binding.selectCv.setOnClickListener { onSummaryClicked(item) }
    bind {
        val category = item.categorySelected
        val gigaCategory = item.gigaCategorySelected
        // A missing percentage shows and draws as 0.
        val percentage = category.percentage ?: 0
        binding.selectTv.text = gigaCategory.name
        binding.iconIv.setImageResource(gigaCategory.getCategoryIconRes())
        binding.scoreValueTv.text = getString(R.string.service_belrenia_points_green_score_category_percent, percentage)
        // item.balance picks the plural form and also fills in the number.
        binding.resultTv.text = context.resources.getQuantityString(
            R.plurals.green_score_result_products, item.balance, item.balance
        )
        // A missing or unparseable color string falls back to faded_blue; runCatching turns the
        // exception from parseColor into null.
        val color = gigaCategory.color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            ?: getColor(R.color.faded_blue)
        // One bar of the percentage against a maximum of 100, so 35 fills 35 of 100; the owner is
        // fetched anew on each bind.
        binding.progressView.setData(listOf(percentage.toFloat()), listOf(100f), listOf(color), lifecycleOwnerProvider())
    }
}
