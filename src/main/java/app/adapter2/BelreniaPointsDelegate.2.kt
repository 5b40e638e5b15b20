package app.adapter2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.binding.PointsOverviewItemBinding
import app.ui.callback.ItemEventListener
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R
import app.deeplink.HistoryUtils
import ui.extensions.TextViewUtils
import app.obnetia.model.BelreniaPointsOverview

fun createBelreniaPointsDelegate(
    onBelreniaPointsClickListener: ItemEventListener,
    lifecycleOwnerProvider: () -> LifecycleOwner?
) = adapterDelegateViewBinding<BelreniaPointsOverview, Any, PointsOverviewItemBinding>(
    { layoutInflater, root -> PointsOverviewItemBinding.inflate(layoutInflater, root, false) }
) {
    fun onPointsItemClick(it: View) {
        onBelreniaPointsClickListener.onIndexChanged(item.points)
    }

    fun onInfoClick(it: View) {
        onBelreniaPointsClickListener.onDismissed()
    }

    fun onRedeemClick(it: View) {
        onBelreniaPointsClickListener.onCountChanged(item.points)
    }

    // Listeners are set once per view holder, and item is read when the click happens, so each
    // click reports the currently bound item. The redeem button reports onIndexChanged, the donate
    // button reports onCountChanged (both pass item.points), and the bonus points button reports
    // onDismissed.
    binding.redeemButton.setOnClickListener(::onPointsItemClick)
    binding.donateButton.setOnClickListener(::onRedeemClick)
    binding.bonusPointsButton.setOnClickListener(::onInfoClick)
    bind {
        fun updateBelreniaPoints() {
            val pointsCurrent = item.points
            val pointsMin = item.pointsMinToRedeem
            // Having exactly the minimum counts as reached. Below it, only the requirement text
            // shows; at or above it, the redeem and donate buttons show instead.
            val isReachedMin = pointsCurrent >= pointsMin
            // This restyling is applied only below the minimum.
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
            binding.itemServiceBelreniaPointsOverviewBabyIv.visibility =
                if (item.isTorteNia) View.VISIBLE
                else View.GONE
            binding.minimumRequirementText.apply {
                visibility =
                    if (isReachedMin.not()) View.VISIBLE
                    else View.GONE
                // For example, minimum 300 and current 120 gives 180. This is computed even when
                // the text is hidden, so it can be zero or negative.
                val pointsDiff =
                    HistoryUtils.formatCount(pointsMin - pointsCurrent)
                val text = getString(
                    R.string.service_belrenia_points_minimum_requirement,
                    pointsDiff
                )
                TextViewUtils.highlightText(this, text, pointsDiff, R.color.belrenia, R.font.ubuntu_bold)
            }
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
                progressValueMax = item.pointsMaxToRedeem
                // Progress is capped at the circle's max. With 700 points and a max of 500, the
                // circle animates to 500 while the text shows 700.
                val pointsCurrent = minOf(item.points, item.pointsMaxToRedeem)
                animateProgress(lifecycleOwnerProvider(), pointsCurrent)
            }
        }

        updateBelreniaPoints()
    }
}
