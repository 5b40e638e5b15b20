/*
 * A card-style filter button that inflates its content into itself and can show a count badge. The
 * corner radius and paddings are read from dimension resources at construction, and applyPadding
 * switches between the plain start/end padding and the badge-specific one.
 */
package de.calrorix.meinbudni.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.binding.SearchFilterButtonBinding
import com.google.android.material.card.MaterialCardView
import de.calrorix.meinbudni.R

class SearchFilterButtonView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

	val binding : SearchFilterButtonBinding

	private val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.view_search_filter_button_card_corner_radius)
	private val paddingTopBottom = context.resources.getDimensionPixelOffset(R.dimen.view_search_filter_button_padding_top_bottom)
	private val paddingStartEnd = context.resources.getDimensionPixelOffset(R.dimen.view_search_filter_button_padding_start_end)
	private val badgePaddingStart = context.resources.getDimensionPixelOffset(R.dimen.view_search_filter_button_with_badge_padding_start)
	private val badgePaddingEnd = context.resources.getDimensionPixelOffset(R.dimen.view_search_filter_button_with_badge_padding_end)

	init {
		binding = SearchFilterButtonBinding.inflate(LayoutInflater.from(context), this@SearchFilterButtonView)
		preventCornerOverlap = false
		radius = cornerRadius.toFloat()
		applyPadding(false)
	}

	private fun applyPadding(isWithBadge: Boolean) {
		setContentPadding(
			if (isWithBadge) badgePaddingStart else paddingStartEnd,
			paddingTopBottom,
			if (isWithBadge) badgePaddingEnd else paddingStartEnd,
			paddingTopBottom
		)
	}

	/**
	 * A count above zero shows the badge and switches to the badge paddings. Zero or a negative
	 * count sets the badge to GONE, so it takes no space, and restores the plain padding.
	 */
	fun setBadgeCount(count: Int) {
		binding.amountTv.apply {
			text = count.toString()
			visibility = if (count > 0) View.VISIBLE else View.GONE
		}
		applyPadding(count > 0)
	}
}
