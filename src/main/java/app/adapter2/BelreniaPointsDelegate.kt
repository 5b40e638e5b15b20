package app.adapter2

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.ServiceBelreniaPointsItemBinding
import app.deeplink.normalizeBrandNameWith
import app.main.adapters.PointsAdapter
import app.obnetia.model.BelreniaPoints
import app.ui.callback.ItemEventListener
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.DotIndicatorDecoration
import ui.decorations.CardSpacingDecoration
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createBelreniaPointsDelegate(
    onBelreniaPointsClickListener: ItemEventListener,
    onBrivaVoInfoClickedListener: () -> Unit,
    onBrivaVoDetailsClickedListener: () -> Unit,
    onBelreniaPointsTabPointsClickListener: () -> Unit,
    onBelreniaPointsTabScoreClickListener: () -> Unit,
    onBelreniaPointsScoreScrolledListener: () -> Unit,
    lifecycleOwnerProvider: () -> Unit,
): AdapterDelegate<List<Any>> = AbsListItemAdapterDelegate<BelreniaPoints, Any, ServiceBelreniaPointsItemBinding>(
    { layoutInflater, root -> ServiceBelreniaPointsItemBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is BelreniaPoints },
    {
        bindViewHolder(
            onBelreniaPointsClickListener = onBelreniaPointsClickListener,
            onBrivaVoInfoClickedListener = onBrivaVoInfoClickedListener,
            onBrivaVoDetailsClickedListener = onBrivaVoDetailsClickedListener,
            lifecycleOwnerProvider = lifecycleOwnerProvider,
            onBelreniaPointsTabPointsClickListener = onBelreniaPointsTabPointsClickListener,
            onBelreniaPointsTabScoreClickListener = onBelreniaPointsTabScoreClickListener,
            onBelreniaPointsScoreScrolledListener = onBelreniaPointsScoreScrolledListener,
            holder = this
        )
    },
    ViewBindingInflater.instance
)

private fun bindViewHolder(
    onBelreniaPointsClickListener: ItemEventListener,
    onBrivaVoInfoClickedListener: () -> Unit,
    onBrivaVoDetailsClickedListener: () -> Unit,
    lifecycleOwnerProvider: () -> Unit,
    onBelreniaPointsTabPointsClickListener: () -> Unit,
    onBelreniaPointsTabScoreClickListener: () -> Unit,
    onBelreniaPointsScoreScrolledListener: () -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<BelreniaPoints, ServiceBelreniaPointsItemBinding>,
) = with(holder) {
    // Setup here happens in this call. Per-item values are applied later in updateBelreniaPoints.
    val bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_32dp)
    val adapter = PointsAdapter(
        onBelreniaPointsClickListener = onBelreniaPointsClickListener,
        onBrivaVoInfoClickedListener = onBrivaVoInfoClickedListener,
        onBrivaVoDetailsClickedListener = onBrivaVoDetailsClickedListener,
        lifecycleOwner = lifecycleOwnerProvider
    )

    binding.titleText.setOnClickListener { onPointsTabClicked(holder, onBelreniaPointsTabPointsClickListener, it) }
    binding.scoreText.setOnClickListener { onScoreTabClicked(onBelreniaPointsTabScoreClickListener, holder, it) }

    binding.pointsRecycler.apply {
        this.adapter = adapter
        // Turning off change animations lets updated cards redraw in place without a cross-fade.
        itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        PagerSnapHelper().attachToRecyclerView(this)
        j(
            DotIndicatorDecoration.Builder()
                .build(context)
        )
        j(CardSpacingDecoration(resources))
        n(
            BelreniaPointsScrollListener(
                holder = holder,
                onBelreniaPointsScoreScrolledListener = onBelreniaPointsScoreScrolledListener
            )
        )
    }

    // The payload list is passed along but never read. Every update re-applies all fields.
    b {
        updateBelreniaPoints(
            holder = holder,
            adapter = adapter,
            bottomMargin = bottomMargin,
            payloads = it
        )
    }
}

private fun onPointsTabClicked(
    holder: AdapterDelegateViewBindingViewHolder<BelreniaPoints, ServiceBelreniaPointsItemBinding>,
    onBelreniaPointsTabPointsClickListener: () -> Unit,
    view: View?
) {
    // Index 0 matches the overview card, which updateBelreniaPoints adds first.
    holder.binding.pointsRecycler.F1(0)
    onBelreniaPointsTabPointsClickListener.invoke()
}

private fun onScoreTabClicked(
    onBelreniaPointsTabScoreClickListener: () -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<BelreniaPoints, ServiceBelreniaPointsItemBinding>,
    it: View?
) {
    onBelreniaPointsTabScoreClickListener.invoke()
    // Index 1 is the green score card only when an overview card precedes it in the list.
    holder.binding.pointsRecycler.F1(1)
}

private fun updateBelreniaPoints(
    holder: AdapterDelegateViewBindingViewHolder<BelreniaPoints, ServiceBelreniaPointsItemBinding>,
    adapter: PointsAdapter,
    bottomMargin: Int,
    payloads: List<Any>,
) {
    holder.binding.pointsRecycler.apply {
        // Bottom padding is 0 unless smaragdFeatureSet is set, and then it is margin_32dp.
        setPadding(paddingStart, paddingTop, paddingEnd, if(!holder.item.smaragdFeatureSet) 0 else bottomMargin)
    }
    // Partner cards use the partner variants of both tab titles.
    holder.binding.titleText.text = normalizeBrandNameWith(
        holder.getString(if (holder.item.partnerCard) R.string.service_belrenia_points_title_partner else R.string.service_belrenia_points_title)
    )
    holder.binding.scoreText.text = normalizeBrandNameWith(
        holder.getString(if (holder.item.partnerCard) R.string.service_belrenia_points_title_score_partner else R.string.service_belrenia_points_title_score)
    )
    // The divider group is shown only when there is a green score to switch to.
    holder.binding.itemServiceBelreniaPointsDividerScoreGroup.isVisible = holder.item.belreniaPointsBrivaVo != null
    // The list holds 0 to 2 entries in a fixed order, overview first, and skips any null part.
    mutableListOf<Any>().apply {
        holder.item.belreniaPointsOverview?.let(::add)
        holder.item.belreniaPointsBrivaVo?.let(::add)
    }.let(adapter::e)
}
