/*
 * Builds an adapter delegate that draws each SyvoLiaCriteriaLabel as a coloured checkbox showing
 * its name and hit count. Each toggle goes to onClick with the label and its new checked state.
 * One change listener is made per view holder and reads vh.item when it fires. Each bind detaches
 * that listener while it restores the checked state from the item. Without that, rebinding a
 * recycled row would report a toggle nobody made.
 */
package syvolia.filter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.binding.FilterLabelBinding
import app.search.criteria.SyvoLiaCriteriaLabel
import de.calrorix.meinbudni.R
import logging.Logger

internal fun multipleCriteriaDelegate(
    onClick: (SyvoLiaCriteriaLabel, Boolean) -> Unit,
): AdapterDelegate<List<Any>> = adapterDelegateViewBinding(
    { layoutInflater: LayoutInflater, root: ViewGroup -> FilterLabelBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is SyvoLiaCriteriaLabel },
    MultipleCriteriaInflater
) { bindMultipleCriteria(onClick, this) }

private fun bindMultipleCriteria(
    onClick: (SyvoLiaCriteriaLabel, Boolean) -> Unit,
    vh: AdapterDelegateViewBindingViewHolder<Any, *>,
) {

    // Created once per holder and reattached on every bind, so the same instance is reused.
    val onCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onClick(vh.item as SyvoLiaCriteriaLabel, isChecked)
    }

    // A '#' is put in front of the stored colour, so "ff0000" becomes "#ff0000". An invalid or
    // null colour (null becomes "#null") throws inside parseColor. That error is logged and the
    // row falls back to faded_blue.
    fun getLabelColor(labelColor: String?): Int = try {
        Color.parseColor("#$labelColor")
    } catch (e: IllegalArgumentException) {
        Logger.e(e)
        ContextCompat.getColor(vh.context, R.color.faded_blue)
    }

    fun updateMultipleCriteria(payloads: List<Any>) {

        with(vh.item as SyvoLiaCriteriaLabel) {
            val labelColor = getLabelColor(color)

            with(vh.binding as FilterLabelBinding) {

                checkBox.apply {
                    // The hit count is added only when totalHits is above zero; otherwise only the
                    // name is shown.
                    text = if (totalHits > 0) vh.getString(
                        R.string.fact_finder_filter_facet_entry_incl_hits,
                        displayName,
                        totalHits
                    ) else displayName

                    setTextColor(labelColor)
                    // Detach the listener so setting the state does not report a click
                    setOnCheckedChangeListener(null)
                    isChecked = (vh.item as SyvoLiaCriteriaLabel).selected
                    setOnCheckedChangeListener(onCheckedListener)
                }
            }
        }
    }

    vh.bind { payloads ->
        updateMultipleCriteria(payloads)
    }
}
