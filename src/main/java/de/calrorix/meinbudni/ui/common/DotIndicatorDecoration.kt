/*
 * Draws a row or column of page indicator dots over a RecyclerView laid out by a
 * LinearLayoutManager, with the highlight morphing from the current dot to the next as the user
 * scrolls. The Builder collects resource ids and theme attributes, and the private constructor
 * turns them into pixels and colors once. On each frame, onDrawOver measures how far the first
 * visible item has scrolled out and places the indicator by gravity and padding. It then draws
 * every dot small, a shrinking selected dot at the first visible position, and a growing selected
 * dot at the next position.
 */
package de.calrorix.meinbudni.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.meinbudni.R
import ui.extensions.resolveColorAttr

/**
 * Draws page indicator dots for a [RecyclerView] laid out by a [LinearLayoutManager].
 */
class DotIndicatorDecoration private constructor(
	context: Context, builder: Builder) : RecyclerView.ItemDecoration() {

	/**
	 * Only HORIZONTAL (0) gives a row; every other value is laid out as a column.
	 */
	private val orientation = builder.orientation
	private val horizontalGravity = builder.horizontalGravity
	private val verticalGravity = builder.verticalGravity

	/**
	 * These values are resolved once from the Builder's resource ids. Each dot slot is
	 * selectedDotSize plus dotSpacing wide.
	 */
	private val dotSize = context.resources.getDimensionPixelSize(builder.dotSizeRes)
	private val selectedDotSize = context.resources.getDimensionPixelSize(builder.selectedDotSizeRes)
	private val dotSpacing = context.resources.getDimensionPixelOffset(builder.dotSpacingRes)

	private val startPadding = context.resources.getDimensionPixelOffset(builder.startPaddingRes)
	private val topPadding = context.resources.getDimensionPixelOffset(builder.topPaddingRes)
	private val endPadding = context.resources.getDimensionPixelOffset(builder.endPaddingRes)
	private val bottomPadding = context.resources.getDimensionPixelOffset(builder.bottomPaddingRes)

	private val dotColor = context.resolveColorAttr(builder.dotColorAttr)
	private val selectedDotColor = context.resolveColorAttr(builder.selectedDotColorAttr)

	/**
	 * A single Paint is shared by all draw calls, so each draw method sets its color right before
	 * drawing.
	 */
	private val paint = Paint()
	private val interpolator : AccelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()

	override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		super.onDrawOver(canvas, parent, state)

		val manager = parent.layoutManager as? LinearLayoutManager ?: return
		val itemCount = parent.adapter?.itemCount ?: 0
		// Nothing is drawn for zero or one item, and a missing adapter counts as zero items.
		if (itemCount <= 1) return

		val firstItemPosition = manager.findFirstVisibleItemPosition()
		if (firstItemPosition == RecyclerView.NO_POSITION) return

		// If the first visible item has no attached view, this frame draws no indicator.
		val view = manager.findViewByPosition(firstItemPosition) ?: return

		// The fraction is 0 while the first visible item sits in place and approaches 1 as it
		// scrolls out. It shrinks the current highlight and grows the next one.
		val offsetFraction = computeOffsetFraction(manager, view)
		val indicatorItemDiameter = selectedDotSize + dotSpacing

		// There is no trailing gap: 4 items, a selected size of 8 px and spacing of 6 px give 4 *
		// 14 - 6 = 50 px.
		val indicatorTotalSize = itemCount * indicatorItemDiameter - dotSpacing
		// computeDotX gives the row's left edge, so half a selected dot is added to reach the
		// first center. With width 300 and CENTER gravity that is (300 - 50) / 2 + 4 = 129, so the
		// centers are 129, 143, 157 and 171.
		var indicatorStartX = computeDotX(parent.width, indicatorTotalSize) + selectedDotSize / 2
		var indicatorStartY = computeDotY(parent.height, indicatorTotalSize)

		// The small base dots come first so the selected-color dots drawn below paint over them.
		drawDots(canvas, indicatorItemDiameter, itemCount, indicatorStartX, indicatorStartY)

		// This moves the start from the first dot to the dot of the first visible item along the
		// indicator's axis.
		if (this.orientation == HORIZONTAL) {
			indicatorStartX += indicatorItemDiameter * firstItemPosition
		}

		if (this.orientation != HORIZONTAL) {
			indicatorStartY += indicatorItemDiameter * firstItemPosition
		}

		drawShrinkingDot(canvas, offsetFraction, indicatorStartX, indicatorStartY)


		// The last item has no following dot, so only the shrinking highlight is drawn there.
		if (firstItemPosition < itemCount - 1) {
			drawGrowingDot(
				canvas = canvas,
				offsetFraction = offsetFraction,
				indicatorStartX = indicatorStartX + (if (this.orientation == HORIZONTAL) indicatorItemDiameter else 0),
				indicatorStartY = indicatorStartY + (if (this.orientation == HORIZONTAL) 0 else indicatorItemDiameter)
			)
		}
	}

	/**
	 * For a row this is the dots' center line. Vertical gravities other than CENTER and BOTTOM
	 * fall back to top padding plus half a selected dot.
	 */
	private fun computeDotY(height: Int, indicatorTotalSize: Int): Float {
		var dotY = topPadding + selectedDotSize * .5f
		when (this.verticalGravity) {
			Gravity.CENTER -> dotY = if (this.orientation == HORIZONTAL)
				height * .5f - selectedDotSize * .5f else
				(height - indicatorTotalSize) * .5f

			Gravity.BOTTOM -> dotY = if (this.orientation == HORIZONTAL)
				(height - bottomPadding).toFloat() - selectedDotSize * .5f else
				(height - indicatorTotalSize - bottomPadding).toFloat()
		}
		return dotY
	}

	/**
	 * Horizontal gravities other than CENTER and END keep the start-padding position, while END
	 * measures back from the right edge minus endPadding.
	 */
	private fun computeDotX(width: Int, indicatorTotalSize: Int): Float {
		var dotX = startPadding + selectedDotSize * .5f
		when (this.horizontalGravity) {
			Gravity.CENTER -> dotX = if (this.orientation == HORIZONTAL)
				(width - indicatorTotalSize) * .5f else
				width * .5f - selectedDotSize * .5f
			Gravity.END -> dotX = if (this.orientation == HORIZONTAL)
				(width - indicatorTotalSize - endPadding).toFloat() else
				(width - endPadding).toFloat() - selectedDotSize * .5f
		}
		return dotX
	}

	private fun drawShrinkingDot(
		canvas: Canvas,
		offsetFraction: Float,
		indicatorStartX: Float,
		indicatorStartY: Float
	) {
		paint.color = selectedDotColor
		// The radius uses 1 - offsetFraction while drawGrowingDot uses offsetFraction, so the two
		// highlight radii always add up to half of selectedDotSize.
		val highlightedDotRadius = (selectedDotSize * .5f * (1 - offsetFraction))
		canvas.drawCircle(indicatorStartX, indicatorStartY, highlightedDotRadius, paint)
	}

	private fun drawDots(
		canvas: Canvas,
		indicatorItemDiameter: Int,
		itemCount: Int,
		indicatorStartX: Float,
		indicatorStartY: Float
	) {
		paint.color = dotColor

		// Draw all dots with same, small size
		var cx = indicatorStartX
		var cy = indicatorStartY
		for (i in 0 until itemCount) {
			canvas.drawCircle(cx, cy, dotSize * .5f, paint)
			if (this.orientation == HORIZONTAL) {
				cx += indicatorItemDiameter
			} else {
				cy += indicatorItemDiameter
			}
		}
	}

	private fun drawGrowingDot(
		canvas: Canvas, offsetFraction: Float, indicatorStartX: Float, indicatorStartY: Float) {
		paint.color = selectedDotColor
		val highlightedDotRadius = (selectedDotSize * .5f * offsetFraction)
		canvas.drawCircle(indicatorStartX, indicatorStartY, highlightedDotRadius, paint)
	}

	/**
	 * The scrolled distance is the negative left (or top) of the first visible item. A 1000 px
	 * item at left -250 gives 0.25, which the interpolator maps to about 0.146.
	 */
	private fun computeOffsetFraction(manager: LinearLayoutManager, view: View): Float {
		val itemStart = if (orientation == HORIZONTAL) {
			-view.left
		} else {
			-view.top
		}

		val offsetFraction = itemStart.toFloat() / (if (orientation == HORIZONTAL) view.width else view.height)
		return interpolator.getInterpolation(offsetFraction)
	}

	/**
	 * Every setter returns the Builder for chaining. Spacing, start and top padding, and the
	 * selected color have no setter, so they always keep their defaults.
	 */
	class Builder {

		var orientation = HORIZONTAL
			private set
		var dotSizeRes = R.dimen.indicator_item_decoration_size_dot
			private set
		var selectedDotSizeRes = R.dimen.indicator_item_decoration_size_dot_selected
			private set
		var dotSpacingRes = R.dimen.indicator_item_decoration_spacing_dot
			private set

		var startPaddingRes = R.dimen.margin_0dp
			private set
		/**
		 * The padding defaults chain back to margin_0dp, so any side that is not set uses that
		 * dimension.
		 */
		var topPaddingRes = startPaddingRes
			private set
		var endPaddingRes = topPaddingRes
			private set
		var bottomPaddingRes = topPaddingRes
			private set

		var dotColorAttr = R.attr.themeColorIndicatorDot
			private set
		var selectedDotColorAttr = R.attr.themeColorIndicatorDotSelected
			private set

		var horizontalGravity = Gravity.CENTER
			private set
		var verticalGravity = Gravity.BOTTOM
			private set

		/**
		 * Resources and theme attributes are resolved against this context when the decoration is
		 * built.
		 */
		fun build(context: Context): DotIndicatorDecoration {
			return DotIndicatorDecoration(context, this)
		}

		fun setOrientation(orientation: Int): Builder {
			this.orientation = orientation
			return this
		}

		fun setDotSizeRes(dotSizeRes: Int): Builder {
			this.dotSizeRes = dotSizeRes
			return this
		}

		fun setSelectedDotSizeRes(selectedDotSizeRes: Int): Builder {
			this.selectedDotSizeRes = selectedDotSizeRes
			return this
		}

		fun setDotColorAttr(colorRes: Int): Builder {
			this.dotColorAttr = colorRes
			return this
		}

		fun setHorizontalGravity(gravity: Int): Builder {
			this.horizontalGravity = gravity
			return this
		}

		fun setVerticalGravity(gravity: Int): Builder {
			this.verticalGravity = gravity
			return this
		}

		fun setBottomPaddingRes(bottomPadding: Int): Builder {
			bottomPaddingRes = bottomPadding
			return this
		}

		fun setEndPaddingRes(endPadding: Int): Builder {
			this.endPaddingRes = endPadding
			return this
		}
	}

	/**
	 * These values go to setHorizontalGravity and setVerticalGravity. The horizontal axis reacts
	 * to CENTER and END, and the vertical axis to CENTER and BOTTOM.
	 */
	class Gravity {

		companion object {

			const val CENTER = 0
			const val END = 3
			const val BOTTOM = 4

		}
	}

	companion object {

		const val HORIZONTAL = 0
	}
}
