/*
 * Builds an adapter delegate that draws each SyvoLiaFilter in a list of Any as a
 * FilterEntryBinding row, using FilterEntryInflater to get its inflater. The click listeners are
 * set once per view holder and read vh.item only when clicked, so a recycled row acts on whichever
 * filter is bound at that moment. Each bind recomputes the name, the summary text and whether the
 * reset icon shows. A tap on the values card goes to onFilterSelected, and a tap on the reset icon
 * goes to onFilterDeselected.
 */
package syvolia.filter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.FilterEntryBinding
import app.search.criteria.SyvoLiaFilter
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.ui.syvolia.filter.FilterSelectionListener

internal fun filterEntryDelegate(
    listener: FilterSelectionListener,
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding(
    { layoutInflater: LayoutInflater, root: ViewGroup -> FilterEntryBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is SyvoLiaFilter },
    FilterEntryInflater
) { bindFilterEntry(listener, this) }

private fun bindFilterEntry(listener: FilterSelectionListener, vh: AdapterDelegateViewBindingViewHolder<Any, *>) {

    fun updateFilterEntry(payloads: List<Any>) {

        val filter = vh.item as SyvoLiaFilter

        val binding = vh.binding as FilterEntryBinding

        binding.nameText.setText(vh.getString(filter.nameResId))

        // A null selectedValues list counts the same as an empty one.
        val hasValues = filter.selectedValues?.isNotEmpty() == true
        val hasDefaultValue = filter.defaultValueResId != null
        // Selected values win over the default value, and the default value wins over the "not
        // set" text. For example, ["Red","Blue","Green"] gives the many-selection string with
        // "Red" and 2.
        val valuesText = when {
            hasValues -> filter.selectedValues
                ?.let {
                    if (it.size == 1) {
                        // A single selected value is shown as it is, cast to String.
                        it.first() as String
                    } else {
                        vh.getString(
                            R.string.fact_finder_filter_facet_selection_many,
                            it.first(),
                            it.size - 1
                        )
                    }
                }

            hasDefaultValue -> filter.defaultValueResId?.let { vh.getString(it) }
            else -> vh.getString(R.string.fact_finder_filter_facet_not_set)
        }

        with(binding.valuesText) {
            text = valuesText
            // The text is disabled only in the "not set" case.
            isEnabled = hasValues || hasDefaultValue
        }

        // The reset icon shows only for real selected values, not when just a default applies.
        binding.resetIcon.isVisible = hasValues
    }

    fun onSelectButtonClick(view: View) {
        listener.onFilterSelected(vh.item as SyvoLiaFilter)
    }

    fun onResetButtonClick(view: View) {
        listener.onFilterDeselected(vh.item as SyvoLiaFilter)
    }

    // This runs once per view holder, not on every bind.
    with(vh.binding as FilterEntryBinding) {
        valuesCard.setOnClickListener(::onSelectButtonClick)
        resetIcon.setOnClickListener(::onResetButtonClick)
    }

    vh.bind { payloads ->
        updateFilterEntry(payloads)
    }
}
