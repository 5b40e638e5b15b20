package syvolia.filter

import W2.c_2
import X2.a_2
import X2.b_2
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.binding.FilterLabelBinding
import app.search.criteria.SyvoLiaCriteriaLabel
import de.calrorix.meinbudni.R

internal fun multipleCriteriaDelegate(
    onClick: (SyvoLiaCriteriaLabel, Boolean) -> Unit,
): c_2 = b_2(
    { layoutInflater: LayoutInflater, root: ViewGroup -> FilterLabelBinding.inflate(layoutInflater, root, false) },
    { item, _, _ -> item is SyvoLiaCriteriaLabel },
    { bindMultipleCriteria(onClick, it) },
    MultipleCriteriaInflater,
)

private fun bindMultipleCriteria(
    onClick: (SyvoLiaCriteriaLabel, Boolean) -> Unit,
    vh: a_2,
) {

    // One listener instance is shared across all rebinds of this holder.
    val onCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onClick(vh.e() as SyvoLiaCriteriaLabel, isChecked)
    }

    // The colour comes without a leading "#". A malformed value falls back to faded_blue instead
    // of throwing.
    fun getLabelColor(labelColor: String): Int = try {
        Color.parseColor("#$labelColor")
    } catch (e: IllegalArgumentException) {
        T6.a_2.a.c(e)
        ContextCompat.getColor(vh.d(), R.color.faded_blue)
    }

    fun updateMultipleCriteria(payloads: List<Any>) {

        with(vh.e() as SyvoLiaCriteriaLabel) {
            val labelColor = getLabelColor(color)

            with(vh.c() as FilterLabelBinding) {

                checkBox.apply {
                    // The hit count is appended only when it is positive. Zero shows just the
                    // name.
                    text = if (totalHits > 0) vh.g(
                        R.string.fact_finder_filter_facet_entry_incl_hits,
                        displayName,
                        totalHits
                    ) else displayName

                    setTextColor(labelColor)
                    // Detach the listener so setting the state does not report a click
                    setOnCheckedChangeListener(null)
                    isChecked = (vh.e() as SyvoLiaCriteriaLabel).isSelected
                    // Reattach the listener so that later user toggles reach onClick again.
                    setOnCheckedChangeListener(onCheckedListener)
                }
            }
        }
    }

    vh.b { payloads ->
        updateMultipleCriteria(payloads)
    }
}
