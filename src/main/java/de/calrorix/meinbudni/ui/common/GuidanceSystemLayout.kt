/*
 * Shows a vertical row of sustainability guidance icons: one main icon plus one icon for each
 * sustainability attribute. The main icon comes from BrandText except in the layout editor.
 * updateGuidanceIcons then uses a Sustainable to decide which icons, and whether the whole layout,
 * are visible.
 */
package de.calrorix.meinbudni.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.GuidanceSystemBinding
import app.deeplink.BrandText
import de.calrorix.meinbudni.model.common.remote.Sustainable
import de.calrorix.meinbudni.model.common.remote.SustainableAttribute

class GuidanceSystemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0): LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding: GuidanceSystemBinding = GuidanceSystemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        // Skipped in the layout editor preview, where BrandText is not called.
        if (!isInEditMode) {
            binding.guidanceSystemIconIv.setImageResource(BrandText.guidanceRes())
        }
    }

    /**
     * Shows or hides guidance system icons based on values given by sustainable.
     *
     */
    fun updateGuidanceIcons(sustainable: Sustainable?, showIcon: Boolean = true) {
        // A null Sustainable, or one without attributes, hides the layout as INVISIBLE, so it
        // still takes up its space.
        if (sustainable?.hasAttributes == true) {
            binding.guidanceSystemIconIv.visibility = if (showIcon) View.VISIBLE else View.GONE
            // If attributes is null, the four attribute icons keep their previous visibility.
            sustainable.attributes?.let {
                binding.guidanceSystemResourceProtectionIv.visibility = if (it.contains(SustainableAttribute.RESOURCE_PROTECTION)) View.VISIBLE else View.GONE
                binding.guidanceSystemClimateIv.visibility = if (it.contains(SustainableAttribute.CLIMATE)) View.VISIBLE else View.GONE
                binding.guidanceSystemFreshWaterIv.visibility = if (it.contains(SustainableAttribute.FRESH_WATER)) View.VISIBLE else View.GONE
                binding.guidanceSystemSpeciesDiversityIv.visibility = if (it.contains(SustainableAttribute.SPECIES_DIVERSITY)) View.VISIBLE else View.GONE
            }
            visibility = View.VISIBLE
        } else {
            visibility = View.INVISIBLE
        }
    }
}
