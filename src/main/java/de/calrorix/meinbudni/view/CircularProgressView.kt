/*
 * Draws a square ring gauge: a full indicator circle as background and, over it, a progress arc
 * whose sweep is progressValue out of progressValueMax. Each public property setter calls
 * invalidate, and onDraw copies the properties into the two paints on every frame. The
 * progress-width, indicator-width and indicator-cap setters also re-run the indicatorDashed
 * setter, because the dash pattern depends on the indicator radius and is rebuilt in a pre-draw
 * callback once the size is known. animateProgress hands the frames to ProgressAnimation, which
 * writes progressValue, and onMeasure keeps the view square so that arc and circle share one
 * centre.
 */
package de.calrorix.meinbudni.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import de.calrorix.meinbudni.R
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.min

/**
 * A view to display a circular progress with an animated fill and an indicator.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val progressPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private val indicatorPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
    }

    /**
     * The color of the progress
     */
    @ColorInt
    var progressColor: Int = ContextCompat.getColor(context, R.color.belrenia)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The cap of the progress
     */
    var progressCap: Paint.Cap = Paint.Cap.ROUND
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The width of the progress
     */
    var progressWidth: Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12F,
            context.resources.displayMetrics,
        )
        set(value) {
            field = value
            // Assigning the flag to itself re-runs its setter, so the dash pattern is rebuilt for
            // the new width; the indicator cap and width setters do the same.
            indicatorDashed = indicatorDashed
            invalidate()
        }

    /**
     * The angle in degrees for the progress to start.
     */
    var progressStartAngle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The current value (percentage).
     */
    var progressValue: Float = 50f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The maximum percentage value for the progress.
     */
    var progressValueMax: Float = 100f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The color of the indicator.
     */
    @ColorInt
    var indicatorColor: Int = ContextCompat.getColor(context, R.color.lightgrey)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The color of the dashes of the indicator.
     */
    @ColorInt
    var indicatorColorDashed: Int =
        ContextCompat.getColor(
            context,
            R.color.pinkish_grey_50,
        )
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The cap of the indicator.
     */
    var indicatorCap: Paint.Cap = Paint.Cap.ROUND
        set(value) {
            field = value
            indicatorDashed = indicatorDashed
            invalidate()
        }

    /**
     * The width of the indicator.
     */
    var indicatorWidth: Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            DEFAULT_INDICATOR_WIDTH.toFloat(),
            context.resources.displayMetrics,
        )
        set(value) {
            field = value
            indicatorDashed = indicatorDashed
            invalidate()
        }

    /**
     * Whether the indicator should be drawn as a dashed line.
     */
    var indicatorDashed: Boolean = false
        set(value) {
            field = value
            // the dash path effect needs the indicator's circumference, which depends on the view's size
            doOnPreDraw {
                // Each assignment queues another one-shot pre-draw callback, and that callback
                // reads the flag's current value rather than the value set here.
                indicatorPaint.pathEffect =
                    if (indicatorDashed) {
                        val circumference = indicatorRadius * 2 * PI.toFloat()
                        // Each dash cell is about four indicator widths long, and the count is
                        // rounded down so a whole number of cells fits the circle; e.g. a radius
                        // of 100 px and a width of 8 px give a circumference of about 628.3, 628.3
                        // / 32 ≈ 19.6, so 19 cells of about 33.1 px each.
                        val numberOfDashes = floor(circumference / (indicatorWidth * 2 * 2))
                        val dashSize = circumference / numberOfDashes
                        // DashPathEffect draws the first interval and leaves the second as a gap,
                        // so with ROUND caps 35% of a cell is drawn (about 11.6 px in the
                        // example), and the round caps then extend it by half the stroke width at
                        // each end; other caps split each cell evenly.
                        val spaceFactor = if (indicatorCap == Paint.Cap.ROUND) 0.35f else 0.5f
                        val dashFactor = if (indicatorCap == Paint.Cap.ROUND) 0.65f else 0.5f
                        DashPathEffect(
                            floatArrayOf(
                                dashSize * spaceFactor,
                                dashSize * dashFactor,
                            ),
                            0.0f,
                        )
                    } else {
                        null
                    }
            }
            invalidate()
        }

    /**
     * This reduces to min(width, height) / 2 - progressWidth / 2, so the indicator is centred on
     * the same circle as the progress stroke; e.g. a 200 px view with a 36 px progress stroke and
     * a 24 px indicator gives 100 - 6 - 6 = 88 px.
     */
    private val indicatorRadius: Float
        get() = min(width, height) / 2f - indicatorWidth / 2f - (progressWidth - indicatorWidth) / 2f

    /**
     * Attributes are read only when the view is inflated from XML. Each value goes through its
     * setter with the current default as fallback, so the dash pattern is queued again after every
     * width or cap assignment.
     */
    init {
        attrs?.let { attributes ->
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CircularProgressView,
            ).apply {
                progressColor =
                    getColor(
                        R.styleable.CircularProgressView_cpv_progress_color,
                        progressColor,
                    )
                progressWidth =
                    getDimension(
                        R.styleable.CircularProgressView_cpv_progress_width,
                        progressWidth,
                    )
                progressStartAngle =
                    getFloat(
                        R.styleable.CircularProgressView_cpv_progress_angle_start,
                        progressStartAngle,
                    )
                progressValue =
                    getFloat(
                        R.styleable.CircularProgressView_cpv_progress_value,
                        progressValue,
                    )
                progressValueMax =
                    getFloat(
                        R.styleable.CircularProgressView_cpv_progress_value_max,
                        progressValueMax,
                    )
                progressCap = getInt(
                    R.styleable.CircularProgressView_cpv_progress_cap,
                    progressCap.ordinal,
                ).toPaintCap()
                indicatorColor = getColor(
                    R.styleable.CircularProgressView_cpv_indicator_color,
                    indicatorColor,
                )
                indicatorColorDashed = getColor(
                    R.styleable.CircularProgressView_cpv_indicator_color_dashed,
                    indicatorColorDashed,
                )
                indicatorWidth =
                    getDimension(
                        R.styleable.CircularProgressView_cpv_indicator_width,
                        indicatorWidth,
                    )
                indicatorDashed =
                    getBoolean(
                        R.styleable.CircularProgressView_cpv_indicator_dashed,
                        indicatorDashed,
                    )
                indicatorCap = getInt(
                    R.styleable.CircularProgressView_cpv_indicator_cap,
                    indicatorCap.ordinal,
                ).toPaintCap()
                recycle()
            }
        }
    }

    /**
     * Maps by Paint.Cap ordinal, so the integer XML values must equal those ordinals; any other
     * number yields ROUND.
     */
    private fun Int.toPaintCap() =
        when (this) {
            Paint.Cap.BUTT.ordinal -> Paint.Cap.BUTT
            Paint.Cap.SQUARE.ordinal -> Paint.Cap.SQUARE
            else -> Paint.Cap.ROUND
        }

    /**
     * Animates the [progressValue] to the given [targetValue].
     */
    fun animateProgress(
        lifecycleOwner: LifecycleOwner,
        targetValue: Float,
    ) {
        // The animation always runs from 0 up to targetValue, not from the current progressValue,
        // over 1500 ms with fast-out-slow-in easing.
        val progressAnimation =
            ProgressAnimation(this, targetValue).apply {
                duration = 1500
                interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
            }

        // Only ON_DESTROY is handled; other lifecycle events leave a running animation untouched.
        lifecycleOwner.lifecycle.addObserver(
            object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event,
                ) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        progressAnimation.cancel()
                        // make sure the target value is set if the lifecycle ends before the animation.
                        progressValue = targetValue
                    }
                }
            },
        )
        // A view animation advances only while the view is being drawn; each frame sets
        // progressValue, whose setter invalidates again.
        startAnimation(progressAnimation)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        with(progressPaint) {
            color = progressColor
            strokeCap = progressCap
            strokeWidth = progressWidth
        }
        with(indicatorPaint) {
            color =
                if (indicatorDashed) {
                    indicatorColorDashed
                } else {
                    indicatorColor
                }
            strokeCap = indicatorCap
            strokeWidth = indicatorWidth
        }
        // cW and cH are the centre; prs2 is half the progress stroke, used as an inset so the
        // stroke stays inside the bounds.
        val cW = width / 2f
        val cH = height / 2f
        val prs2 = progressWidth / 2f

        // circle
        canvas.drawCircle(
            cW,
            cH,
            indicatorRadius,
            indicatorPaint,
        )

        // At or above the maximum a plain circle is drawn, on the same radius as the indicator.
        if (progressValue >= progressValueMax) {
            // full circle
            canvas.drawCircle(
                cW,
                cH,
                min(width, height) / 2f - prs2,
                progressPaint,
            )
        } else {
            // Canvas angles start at 3 o'clock and grow clockwise, so subtracting 90 makes a start
            // angle of 0 mean 12 o'clock; the sweep is the fraction of 360, e.g. 30 of 100 gives
            // 108 degrees.
            val r = progressStartAngle + -90f
            // The arc's oval runs from prs2 to min(width, height) - prs2 on both axes from the
            // top-left corner; it shares the circle's centre only because onMeasure keeps the view
            // square.
            val l = 0f + prs2
            canvas.drawArc(
                l,
                l,
                min(width, height) - prs2,
                min(width, height) - prs2,
                r,
                progressValue / progressValueMax * 360f,
                false,
                progressPaint,
            )
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the size from the default measuring and then shrinks it to a square of the smaller
        // side, e.g. 300 x 200 becomes 200 x 200.
        val minWH = min(measuredWidth, measuredHeight)
        setMeasuredDimension(minWH, minWH)
    }

    companion object {
        private const val DEFAULT_INDICATOR_WIDTH = 8
    }
}
