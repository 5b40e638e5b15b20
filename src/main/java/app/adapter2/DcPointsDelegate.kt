/*
 * Builds a list adapter delegate for DeutschlandCardPoints. The title is set once when the view
 * holder is created, and each bind rewrites the points text as two styled spans.
 */
package app.adapter2

import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import androidx.core.text.inSpans
import app.binding.DcPointsItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.R
import app.deeplink.BrandText
import app.obnetia.model.DeutschlandCardPoints

fun createDcPointsDelegate() = adapterDelegateViewBinding<DeutschlandCardPoints, Any, DcPointsItemBinding>(
    { layoutInflater, root -> DcPointsItemBinding.inflate(layoutInflater, root, false) }
) {
    // Runs once per holder rather than per bind, because the title does not depend on the item.
    binding.titleText.text = BrandText.normalizeBrandName(getString(R.string.service_dc_points_title))
    bind {
        fun updateDcPoints() {
            binding.currentText.text = SpannableStringBuilder().apply {
                inSpans(TextAppearanceSpan(context, R.style.UbuMed3240DcGold_Font)) {
                    append(item.points.toString())
                }
                inSpans(TextAppearanceSpan(context, R.style.UbuMed1624Blue_Font)) {
                    // The leading newline puts the unit on its own line under the number, e.g.
                    // 120, then the unit below it.
                    append("\n" + getString(R.string.service_dc_points_unit))
                }
            }
        }

        updateDcPoints()
    }
}
