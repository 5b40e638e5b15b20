/*
 * Shows a horizontal row of numbered step views, inflated from a layout, and marks progress on
 * them. Attributes are read once at construction, and that is also when the views are built. After
 * that, setActiveStep only changes the activated and selected states, so the number of steps is
 * fixed once the view exists.
 */
package de.calrorix.meinbudni.view.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import de.calrorix.meinbudni.R

class StepIndicator(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var margin: Int = 0
    private var steps: Int = 1
    private var activeStep: Int = 1

    /**
     * Keyed by the step number, starting at 1. setActiveStep walks this map to restyle each step.
     */
    private val indicators = mutableMapOf<Int, TextView>()

    init {
        setupAttributes(attrs)
    }

    private fun buildIndicators() {
        // Create a new indicator for each step with the defined margin
        for (i in 1..steps) {
            (LayoutInflater.from(context).inflate(R.layout.step_indicator_number, this, false) as TextView).apply {
                this.text = i.toString()

                // The last step gets no trailing margin. With 3 steps, only steps 1 and 2 get a
                // right margin.
                if (i < steps) {
                    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, margin, 0)
                }
                addView(this)
                indicators[i] = this
            }
        }

        // Set first step as active
        setActiveStep(activeStep)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        // Without attributes the defaults stay in place: one step and zero margin.
        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(
                    attributeSet,
                    R.styleable.StepIndicator
            ).apply {
                steps = getInt(
                        R.styleable.StepIndicator_indicator_steps,
                        1
                )
                margin = getDimensionPixelOffset(
                        R.styleable.StepIndicator_indicator_margin,
                        margin
                )
                recycle()
            }
        }

        // Set # indicators in layout
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        buildIndicators()
    }

    /**
     * Steps before the new one become activated and the new one becomes selected. With 4 steps and
     * 3 passed in, steps 1 and 2 are activated, step 3 is selected and step 4 is neither. A value
     * outside the step range selects nothing.
     */
    fun setActiveStep(newActiveStep: Int) {
        indicators.forEach { (step, indicator) ->
            indicator.isActivated = (step < newActiveStep)
            indicator.isSelected = (step == newActiveStep)
        }
    }
}
