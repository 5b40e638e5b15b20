/*
 * Renders one category row of the nested list inside the BrivaVo card. setupBinding only registers
 * a bind block, which fills the row from the current item on each bind: the percentage goes into a
 * formatted string resource and is tinted with the category color, and the category name goes into
 * valueText.
 */
package app.adapter2

import androidx.core.content.ContextCompat
import app.binding.ItemServiceBelreniaPointsBrivaVoCategoryBinding
import app.obnetia.model.BelreniaPointsBrivaVoCategory
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R

fun brivaVoCategoryAdapterDelegate() =
    adapterDelegateViewBinding<BelreniaPointsBrivaVoCategory, Any, ItemServiceBelreniaPointsBrivaVoCategoryBinding>(
        { layoutInflater, root -> ItemServiceBelreniaPointsBrivaVoCategoryBinding.inflate(layoutInflater, root, false) }
    ) {
        setupBinding(this)
    }

private fun setupBinding(
    holder: AdapterDelegateViewBindingViewHolder<BelreniaPointsBrivaVoCategory,
            ItemServiceBelreniaPointsBrivaVoCategoryBinding>,
) {
    holder.bind {
        // The percentage is converted with toString before formatting, so the resource receives
        // text, for example 42 becomes "42".
        holder.binding.percentText.text = holder.getString(
            R.string.service_belrenia_points_green_score_category_percent, holder.item.percentage.toString()
        )
        // A null color falls back to faded_blue, the same fallback the chart uses for that
        // category's segment, so the row and its segment match.
        holder.binding.percentText.setTextColor(
            holder.item.color ?: ContextCompat.getColor(holder.binding.percentText.context, R.color.faded_blue)
        )
        holder.binding.valueText.text = holder.item.name
    }
}
