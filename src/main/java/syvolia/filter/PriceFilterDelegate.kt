/*
 * Builds an adapter delegate for FilterGroup items. It shows a price slider with min, max and
 * current amount labels, plus an offers checkbox that appears only when the group has one.
 * Listeners are attached once per holder. While the user drags, only the amount label changes.
 * PriceSliderListener sends the final value through onUpdate when the finger is lifted. The
 * checkbox sends its state through onUpdate together with the offers entry's own selectedValue.
 * Each bind sets the slider range, the labels and the checkbox from the group's selected entry and
 * offers entry.
 */
package syvolia.filter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import app.binding.ItemSyvoLiaFilterPriceBinding
import com.google.android.material.slider.Slider
import app.search.criteria.SyvoLiaPriceFilterEntry
import app.search.criteria.FilterGroup
import de.calrorix.meinbudni.R

internal fun priceFilterDelegate(
    onUpdate: (SyvoLiaPriceFilterEntry, Float, Boolean) -> Unit,
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding({ layoutInflater: LayoutInflater, root: ViewGroup ->
        ItemSyvoLiaFilterPriceBinding.inflate(layoutInflater, root, false)
    }, { item, _, _ -> item is FilterGroup }, PriceFilterInflater) { bindPriceFilter(onUpdate, this) }

private fun bindPriceFilter(
    onUpdate: (SyvoLiaPriceFilterEntry, Float, Boolean) -> Unit,
    vh: AdapterDelegateViewBindingViewHolder<Any, *>,
) {

    // Binding sets isChecked without detaching this listener. The equality check stops that
    // programmatic change from echoing the stored state back through onUpdate.
    fun onPriceCheckedChange(compoundButton: CompoundButton, isChecked: Boolean) {
        (vh.item as FilterGroup).findForOffersFilter()?.let {
            if (it.selected != isChecked) {
                onUpdate(it, it.selectedValue, isChecked)
            }
        }
    }

    with(vh.binding as ItemSyvoLiaFilterPriceBinding) {
        priceSlider.apply {
            addOnChangeListener { slider: Slider, value: Float, fromUser: Boolean ->
                updatePriceLabelFromSlider(vh, slider, value, fromUser)
            }
            addOnSliderTouchListener(PriceSliderListener(vh, onUpdate))
        }

        offersCheckBox.setOnCheckedChangeListener(::onPriceCheckedChange)
    }

    vh.bind { payloads ->
        vh.updatePriceFilter(payloads)
    }
}

private fun AdapterDelegateViewBindingViewHolder<Any, *>.updatePriceFilter(payloads: List<Any>) {

    val filterGroup = item as FilterGroup

    // If no entry is selected, the slider and labels keep what they showed before, but the offers
    // checkbox below is still updated.
    filterGroup.findSelectedFilter()?.also { entry ->
        val currentValue = if (entry.selectedValue > entry.maxValue) {
            entry.maxValue
        } else {
            entry.selectedValue
        }

        (binding as ItemSyvoLiaFilterPriceBinding).apply {

            with(amountTv) {
                text = getString(R.string.fact_finder_filter_price_value, currentValue)
            }

            // A range with equal bounds cannot be shown on the slider
            val isValid = entry.minValue != entry.maxValue

            with(priceSlider) {

                // When the bounds are equal, the slider keeps its old range and value and is
                // hidden, together with the min and max labels.
                if (isValid) {
                    valueTo = (entry.maxValue)
                    valueFrom = (entry.minValue)
                    value = currentValue
                }

                isVisible = isValid
            }

            with(minTv) {
                text = getString(R.string.fact_finder_filter_price_value, entry.minValue)
                isVisible = isValid
            }

            with(maxTv) {
                text = getString(R.string.fact_finder_filter_price_value, entry.maxValue)
                isVisible = isValid
            }
        }
    }

    (binding as ItemSyvoLiaFilterPriceBinding).apply {

        val offersFilter = filterGroup.findForOffersFilter()

        with(offersCheckBox) {
            isVisible = offersFilter != null
            // With no offers entry, the checkbox is hidden and unchecked.
            isChecked = offersFilter?.selected ?: false
        }
    }
}

private fun updatePriceLabelFromSlider(
    vh: AdapterDelegateViewBindingViewHolder<Any, *>,
    slider: Slider,
    value: Float,
    fromUser: Boolean,
) {
    // Values set in code during bind are skipped here, because updatePriceFilter already writes
    // amountTv itself.
    if (fromUser) {
        with(vh.binding as ItemSyvoLiaFilterPriceBinding) {
            with(amountTv) {
                text = vh.getString(R.string.fact_finder_filter_price_value, value)
            }
        }
    }
}
