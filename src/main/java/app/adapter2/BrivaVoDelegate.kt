/*
 * Renders a BelreniaPointsBrivaVo item as a card with a nested flexbox list of categories and a
 * circular progress chart. The work is split in two phases. setupBinding runs once per view holder
 * and wires the layout manager, the animator, the nested CategoriesAdapter, the static text and
 * the click listeners. The bind block then runs on every bind and pushes the current item's
 * categories into that adapter and into the chart. An item with no categories switches the card to
 * its empty state.
 */
package app.adapter2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import app.binding.ItemServiceBelreniaPointsBrivaVoBinding
import app.deeplink.toLowerGerman
import app.main.adapters.CategoriesAdapter
import app.obnetia.model.BelreniaPointsBrivaVo
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R

fun brivaVoAdapterDelegate(
    onBrivaVoInfoClickedListener: () -> Unit,
    onBrivaVoDetailsClickedListener: () -> Unit
) = adapterDelegateViewBinding<BelreniaPointsBrivaVo, Any, ItemServiceBelreniaPointsBrivaVoBinding>(
    { layoutInflater, root -> ItemServiceBelreniaPointsBrivaVoBinding.inflate(layoutInflater, root, false) }
) {
    setupBinding(onBrivaVoInfoClickedListener, onBrivaVoDetailsClickedListener, this)
}

private fun setupBinding(
    onBrivaVoInfoClickedListener: () -> Unit,
    onBrivaVoDetailsClickedListener: () -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<BelreniaPointsBrivaVo, ItemServiceBelreniaPointsBrivaVoBinding>
) {
    // One nested adapter per view holder, captured by the bind lambda, so a rebind replaces its
    // items instead of creating a new adapter.
    val adapter = CategoriesAdapter()
    val recyclerView = holder.binding.recyclerView
    val layoutManager = FlexboxLayoutManager(recyclerView.context)
    // two flexbox layout options, both set to 2
    layoutManager.justifyContent = JustifyContent.CENTER
    layoutManager.alignItems = AlignItems.CENTER
    recyclerView.layoutManager = layoutManager
    val itemAnimator = DefaultItemAnimator()
    // Turning off change animations keeps DefaultItemAnimator from cross-fading rows when setItems
    // refreshes existing positions on rebind.
    itemAnimator.supportsChangeAnimations = false
    recyclerView.itemAnimator = itemAnimator
    recyclerView.adapter = adapter
    // Set once at holder creation because the text does not depend on the bound item.
    holder.binding.emptyDescriptionText
        .text = holder.getString(R.string.service_belrenia_points_green_score_empty_description)
        .toLowerGerman()

    // Both callbacks take no arguments, so the receiver learns only that a button was tapped, not
    // which item it belongs to.
    holder.binding.infoIcon.setOnClickListener { onBrivaVoInfoClickedListener.invoke() }
    holder.binding.detailsButton.setOnClickListener { onBrivaVoDetailsClickedListener.invoke() }
    holder.bind {
        // emptyGroup and group are always opposite. With zero categories, emptyGroup shows while
        // group and detailsButton are hidden; with one or more, the reverse.
        holder.binding.emptyGroup.visibility = if (holder.item.categories.isEmpty())
            View.VISIBLE else View.GONE
        holder.binding.group.visibility = if (holder.item.categories.isNotEmpty())
            View.VISIBLE else View.GONE
        adapter.setItems(holder.item.categories)
        // The three lists are parallel, one entry per category in list order: the percentage, a
        // fixed 100f and the color (faded_blue when null). For categories at 30 and 70, they are
        // [30f, 70f], [100f, 100f] and two colors.
        holder.binding.circularProgress.setData(
            holder.item.categories.map { it.percentage.toFloat() },
            holder.item.categories.map { 100f },
            holder.item.categories.map { it.color ?: ContextCompat.getColor(holder.context, R.color.faded_blue) },
            null
        )
        holder.binding.detailsButton.visibility = if (holder.item.categories.isNotEmpty())
            View.VISIBLE else View.GONE
    }
}
