/*
 * Renders a points section inside a list and the card shown inside it. The first delegate sets up
 * each outer holder once. It builds an inner adapter and a horizontally snapping RecyclerView,
 * wires two tab labels that scroll that list to index 0 or 1, and attaches
 * BelreniaPointsScrollListener so the tab highlight follows the scroll. On every bind it only
 * refreshes the padding, the titles and the inner item list. The second delegate binds the
 * overview card: a progress ring, a hint showing how many points are missing, and redeem and
 * donate buttons that appear only once the minimum is reached.
 */
package app.adapter2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.PointsOverviewItemBinding
import app.binding.ServicePointsItemBinding
import app.deeplink.HistoryUtils
import app.deeplink.normalizeBrandNameWith
import app.main.adapters.PointsAdapter
import app.obnetia.model.BelreniaPoints
import app.obnetia.model.BelreniaPointsOverview
import app.ui.callback.ItemEventListener
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.common.DotIndicatorDecoration
import ui.decorations.CardSpacingDecoration
import ui.extensions.highlightText
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The second lambda limits this delegate to BelreniaPoints items, and ViewBindingInflater.instance
 * supplies the LayoutInflater from the parent's context.
 */
fun createBelreniaPointsDelegate(
    onBelreniaPointsClickListener: ItemEventListener,
    onBrivaVoInfoClickedListener: () -> Unit,
    onBrivaVoDetailsClickedListener: () -> Unit,
    onBelreniaPointsTabPointsClickListener: () -> Unit,
    onBelreniaPointsTabScoreClickListener: () -> Unit,
    onBelreniaPointsScoreScrolledListener: () -> Unit,
    lifecycleOwnerProvider: () -> LifecycleOwner?,
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding<BelreniaPoints, Any, ServicePointsItemBinding>(
    { layoutInflater, root -> ServicePointsItemBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is BelreniaPoints },
    ViewBindingInflater.instance
) {
        // This block runs once for each created holder, so everything bindViewHolder sets up
        // outside its bind block is shared by every item later bound to that holder.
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
}

private fun bindViewHolder(
    onBelreniaPointsClickListener: ItemEventListener,
    onBrivaVoInfoClickedListener: () -> Unit,
    onBrivaVoDetailsClickedListener: () -> Unit,
    lifecycleOwnerProvider: () -> LifecycleOwner?,
    onBelreniaPointsTabPointsClickListener: () -> Unit,
    onBelreniaPointsTabScoreClickListener: () -> Unit,
    onBelreniaPointsScoreScrolledListener: () -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<BelreniaPoints, ServicePointsItemBinding>,
) = with(holder) {
    // Setup here happens in this call. Per-item values are applied later in updateBelreniaPoints.
    val bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.margin_32dp)
    // There is one inner adapter for each outer holder; each bind replaces its contents through
    // setItems instead of creating a new adapter.
    val adapter = PointsAdapter(
        onBelreniaPointsClickListener = onBelreniaPointsClickListener,
        onBrivaVoInfoClickedListener = onBrivaVoInfoClickedListener,
        onBrivaVoDetailsClickedListener = onBrivaVoDetailsClickedListener,
        lifecycleOwnerProvider = lifecycleOwnerProvider
    )

    // The title tab scrolls to page 0 before notifying, while the score tab notifies first and
    // then scrolls to page 1.
    binding.titleText.setOnClickListener { onPointsTabClicked(holder, onBelreniaPointsTabPointsClickListener, it) }
    binding.scoreText.setOnClickListener { onScoreTabClicked(onBelreniaPointsTabScoreClickListener, holder, it) }

    binding.pointsRecycler.apply {
        this.adapter = adapter
        // Change animations are off, so replacing the inner items on each rebind does not
        // cross-fade the cards.
        itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        // Snapping moves the inner list one card at a time, which lets the tab clicks and the
        // scroll listener treat positions 0 and 1 as whole pages.
        PagerSnapHelper().attachToRecyclerView(this)
        addItemDecoration(
            DotIndicatorDecoration.Builder()
                .build(context)
        )
        addItemDecoration(CardSpacingDecoration(resources))
        // The listener updates the tab views of this same holder, so it must be built with the
        // holder whose recycler it observes.
        addOnScrollListener(
            BelreniaPointsScrollListener(
                holder = holder,
                onBelreniaPointsScoreScrolledListener = onBelreniaPointsScoreScrolledListener
            )
        )
    }

    bind {
        updateBelreniaPoints(
            holder = holder,
            adapter = adapter,
            bottomMargin = bottomMargin,
            payloads = it
        )
    }
}

private fun onPointsTabClicked(
    holder: AdapterDelegateViewBindingViewHolder<BelreniaPoints, ServicePointsItemBinding>,
    onBelreniaPointsTabPointsClickListener: () -> Unit,
    view: View?
) {
    // Index 0 matches the overview card, which updateBelreniaPoints adds first.
    holder.binding.pointsRecycler.smoothScrollToPosition(0)
    onBelreniaPointsTabPointsClickListener.invoke()
}

private fun onScoreTabClicked(
    onBelreniaPointsTabScoreClickListener: () -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<BelreniaPoints, ServicePointsItemBinding>,
    it: View?
) {
    onBelreniaPointsTabScoreClickListener.invoke()
    // Index 1 holds the BrivaVo card when both the overview and BrivaVo are present.
    holder.binding.pointsRecycler.smoothScrollToPosition(1)
}

private fun updateBelreniaPoints(
    holder: AdapterDelegateViewBindingViewHolder<BelreniaPoints, ServicePointsItemBinding>,
    adapter: PointsAdapter,
    bottomMargin: Int,
    payloads: List<Any>,
) {
    holder.binding.pointsRecycler.apply {
        // Bottom padding is the margin_32dp value only when userShopHasSmaragdFeatureSet is true;
        // otherwise it is 0.
        setPadding(paddingStart, paddingTop, paddingEnd, if(!holder.item.userShopHasSmaragdFeatureSet) 0 else bottomMargin)
    }
    // Partner cards use the partner variants of both tab titles.
    holder.binding.titleText.text = holder.getString(if (holder.item.isPartnerCard) R.string.service_belrenia_points_title_partner else R.string.service_belrenia_points_title).normalizeBrandNameWith()
    holder.binding.scoreText.text = holder.getString(if (holder.item.isPartnerCard) R.string.service_belrenia_points_title_score_partner else R.string.service_belrenia_points_title_score).normalizeBrandNameWith()
    // The score tab group is shown only when a BrivaVo card exists to scroll to.
    holder.binding.scoreGroup.isVisible = holder.item.belreniaPointsBrivaVo != null
    // The list holds 0 to 2 items, always with the overview before BrivaVo; a null entry is simply
    // skipped.
    mutableListOf<Any>().apply {
        holder.item.belreniaPointsOverview?.let(::add)
        holder.item.belreniaPointsBrivaVo?.let(::add)
    }.let(adapter::setItems)
}

/**
 * This second delegate binds the overview card that the inner PointsAdapter displays.
 */
fun createBelreniaPointsDelegate(
    onBelreniaPointsClickListener: ItemEventListener,
    lifecycleOwnerProvider: () -> LifecycleOwner?
) = adapterDelegateViewBinding<BelreniaPointsOverview, Any, PointsOverviewItemBinding>(
    { layoutInflater, root -> PointsOverviewItemBinding.inflate(layoutInflater, root, false) }
) {
    // The handlers read item at click time, so they act on the item currently bound, not the one
    // present when the holder was created.
    fun onPointsItemClick(it: View) {
        onBelreniaPointsClickListener.onIndexChanged(item.points)
    }

    fun onInfoClick(it: View) {
        onBelreniaPointsClickListener.onDismissed()
    }

    fun onRedeemClick(it: View) {
        onBelreniaPointsClickListener.onCountChanged(item.points)
    }

    // redeemButton reports through onIndexChanged, donateButton through onCountChanged, and
    // bonusPointsButton through onDismissed.
    binding.redeemButton.setOnClickListener(::onPointsItemClick)
    binding.donateButton.setOnClickListener(::onRedeemClick)
    binding.bonusPointsButton.setOnClickListener(::onInfoClick)
    bind {
        fun updateBelreniaPoints() {
            val pointsCurrent = item.points
            val pointsMin = item.pointsMinToRedeem
            // Example: with points 320 and pointsMinToRedeem 500, isReachedMin is false, so the
            // hint is shown and both action buttons are hidden.
            val isReachedMin = pointsCurrent >= pointsMin
            // Below the minimum, the bonus points button is restyled with a flat azure background
            // and white text.
            if (!isReachedMin) {
                binding.bonusPointsButton.apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tint_button_azur
                        )
                    )
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    elevation = 0f
                }
            }
            // The icon is shown only for items whose isTorteNia flag is set.
            binding.babyIcon.visibility =
                if (item.isTorteNia) View.VISIBLE
                else View.GONE
            binding.minimumRequirementText.apply {
                visibility =
                    if (isReachedMin.not()) View.VISIBLE
                    else View.GONE
                // In the 320 of 500 example the difference is 180; it is formatted once and
                // reused, so the highlighted span matches the text exactly.
                val pointsDiff =
                    HistoryUtils.formatCount(pointsMin - pointsCurrent)
                val text = getString(
                    R.string.service_belrenia_points_minimum_requirement,
                    pointsDiff
                )
                highlightText(text, pointsDiff, R.color.belrenia, R.font.ubuntu_bold)
            }
            // Visibility follows the minimum, but the enabled state comes from separate flags, so
            // a button can be visible yet disabled.
            binding.redeemButton.apply {
                visibility =
                    if (isReachedMin) View.VISIBLE
                    else View.GONE
                isEnabled = item.isAllowedToRedeem
            }
            binding.donateButton.apply {
                visibility =
                    if (isReachedMin) View.VISIBLE
                    else View.GONE
                isEnabled = item.isAllowedToDonate
            }
            binding.circlePointsText.text = HistoryUtils.formatCount(pointsCurrent)
            binding.circleProgress.apply {
                // Example: with pointsMaxToRedeem 1000 and 1500 points, the value is clamped to
                // 1000 and the ring fills completely, while the text still shows 1500.
                progressValueMax = item.pointsMaxToRedeem.toFloat()
                val pointsCurrent = minOf(item.points, item.pointsMaxToRedeem)
                // Without a lifecycle owner there is nothing to tie the animation to, so it is not started.
                lifecycleOwnerProvider()?.let { animateProgress(it, pointsCurrent.toFloat()) }
            }
        }

        // The nested function runs on every bind, so each value above is recomputed from the newly
        // bound item.
        updateBelreniaPoints()
    }
}
