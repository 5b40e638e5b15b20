/*
 * Slider touch listener that reports the slider's value through onUpdate, always as true, once the
 * user lifts their finger. It reports for the selected entry of the FilterGroup currently bound to
 * the holder. Touch start does nothing.
 */
package syvolia.filter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.google.android.material.slider.Slider
import app.search.criteria.SyvoLiaPriceFilterEntry
import app.search.criteria.FilterGroup
import java.math.BigDecimal
import java.math.RoundingMode

internal class PriceSliderListener(
    private val holder: AdapterDelegateViewBindingViewHolder<Any, *>,
    private val onUpdate: (SyvoLiaPriceFilterEntry, Float, Boolean) -> Unit,
) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        // no-op
    }

    /**
     * Going through toString keeps the decimal the float prints as, so 12.341 becomes 12.35. If no
     * entry is selected, nothing is reported.
     */
    override fun onStopTrackingTouch(slider: Slider) {
        (holder.item as FilterGroup).findSelectedFilter()?.let { entry ->
            // Round up to two decimal places
            val curValue = BigDecimal(slider.value.toString()).setScale(2, RoundingMode.UP).toFloat()
            // A release that leaves the value unchanged, such as a tap without dragging, reports
            // nothing.
            if (curValue != entry.selectedValue) {
                onUpdate(entry, curValue, true)
            }
        }
    }
}
