/*
 * A square ConstraintLayout that stacks concentric CircularProgressView rings, one ring per index
 * up to the shorter of the values and maxima lists. Ring i is inset from the top, start and end by
 * i times the ring width plus spacing, and is kept square. setData replaces the lists and rebuilds
 * every child, optionally animating progress through a LifecycleOwner. XML attributes read in init
 * override the dp defaults before the first build.
 */
package de.calrorix.meinbudni.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import de.calrorix.meinbudni.R
import kotlin.math.roundToInt

class CircularMultiProgressView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	// placeholder values until setData is called
	private var values = listOf(100f, 75f, 25f, 0f)
	/**
	 * The colors list may be shorter than the others, and rings without a color fall back to blue.
	 */
	private var valuesMax = listOf(100f, 100f, 100f, 100f)
	private var valuesColor = listOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW)

	/**
	 * The defaults are converted from dp to pixels, so 8dp at density 2 gives 16px.
	 */
	var progressWidth: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics)
		set(value) {
			field = value
			// The setters only redraw this layout. Existing rings keep the values they copied
			// until rebuildViews runs again.
			invalidate()
		}
	var progressSpacing: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
		set(value) {
			field = value
			invalidate()
		}
	var progressCap = Paint.Cap.ROUND
		set(value) {
			field = value
			invalidate()
		}
	var indicatorWidth: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics)
		set(value) {
			field = value
			invalidate()
		}
	var indicatorWidthDashed: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
		set(value) {
			field = value
			invalidate()
		}
	var indicatorCap = Paint.Cap.ROUND
		set(value) {
			field = value
			invalidate()
		}

	init {
		if (attrs != null) {
			context.obtainStyledAttributes(attrs, R.styleable.CircularMultiProgressView).apply {
				progressWidth = getDimension(R.styleable.CircularMultiProgressView_cmpv_progress_width, progressWidth)
				progressSpacing = getDimension(R.styleable.CircularMultiProgressView_cmpv_progress_spacing, progressSpacing)
				// The stored int is matched against Paint.Cap ordinals, and any unrecognised value
				// becomes ROUND.
				progressCap = getInt(R.styleable.CircularMultiProgressView_cmpv_progress_cap, progressCap.ordinal).let {
					when (it) {
						Paint.Cap.BUTT.ordinal   -> Paint.Cap.BUTT
						Paint.Cap.SQUARE.ordinal -> Paint.Cap.SQUARE
						else                     -> Paint.Cap.ROUND
					}
				}
				indicatorWidth = getDimension(R.styleable.CircularMultiProgressView_cmpv_indicator_width, indicatorWidth)
				indicatorWidthDashed = getDimension(R.styleable.CircularMultiProgressView_cmpv_indicator_width_dashed, indicatorWidthDashed)
				indicatorCap = getInt(R.styleable.CircularMultiProgressView_cmpv_indicator_cap, indicatorCap.ordinal).let {
					when (it) {
						Paint.Cap.BUTT.ordinal   -> Paint.Cap.BUTT
						Paint.Cap.SQUARE.ordinal -> Paint.Cap.SQUARE
						else                     -> Paint.Cap.ROUND
					}
				}
			}.recycle()
		}
		// The first build uses the placeholder lists and sets progress without animation.
		rebuildViews(null)
	}

	private fun rebuildViews(lifecycleOwner: LifecycleOwner?) {
		// The clone happens after the children are removed, so the constraint set starts without
		// entries for the old rings.
		removeAllViews()
		val constraints = ConstraintSet()
		constraints.clone(this)
		val max = minOf(values.size, valuesMax.size)
		for (i in 0 until max) {
			val view = CircularProgressView(context).apply {
				id = View.generateViewId()
				layoutParams = LayoutParams(0, 0)
				val value = values.getOrElse(i) { 0F }
				// With an owner the progress is animated, and without one it is set directly.
				if (lifecycleOwner != null) {
					animateProgress(lifecycleOwner, value)
				} else {
					progressValue = value
				}
				progressValueMax = valuesMax.getOrElse(i) { 0F }
				progressColor = valuesColor.getOrElse(i) { Color.BLUE }
				progressWidth = this@CircularMultiProgressView.progressWidth
				progressCap = this@CircularMultiProgressView.progressCap
				// A zero value gets a dashed indicator drawn with the thinner dashed width.
				indicatorWidth = if (value == 0F)
					this@CircularMultiProgressView.indicatorWidthDashed
				else
					this@CircularMultiProgressView.indicatorWidth
				indicatorDashed = (value == 0F)
				indicatorCap = this@CircularMultiProgressView.indicatorCap
			}
			addView(view)
			// The sum is rounded before it is multiplied. With a width of 16px and spacing of
			// 32px, ring 2 gets a margin of 96px on each constrained side.
			applyIndicatorConstraints(
				constraints, view, ((progressWidth + progressSpacing).roundToInt() * i)
			)
			// The 0x0 params together with the start and end constraints make the width fill the
			// space between the margins, and the 1:1 ratio sets the height to match.
			constraints.setDimensionRatio(view.id, "1:1")
		}
		constraints.applyTo(this)
	}

	private fun applyIndicatorConstraints(constraints: ConstraintSet, view: View, margin: Int) {
		constraints.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
		constraints.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, margin)
		constraints.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin)
	}

	/**
	 * The Java name and the overloads let Java callers omit the lifecycleOwner argument.
	 */
	@JvmName("setData")
	@JvmOverloads
	fun setData(
		values: List<Float>,
		valuesMax: List<Float>,
		valuesColor: List<Int>,
		lifecycleOwner: LifecycleOwner? = null
	) {
		this.values = values
		this.valuesMax = valuesMax
		this.valuesColor = valuesColor
		rebuildViews(lifecycleOwner)
	}

	/**
	 * The view is forced square using the smaller measured side, so 300x500 becomes 300x300.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val size = minOf(measuredWidth, measuredHeight)
		setMeasuredDimension(size, size)
	}

	companion object
}
