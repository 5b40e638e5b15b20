/*
 * Holds an EAN with an optional bitmap and disclaimer; items match only by ean, so other changes
 * keep the same identity.
 */
package de.calrorix.meinbudni.model.common

import android.graphics.Bitmap

data class EanObnetia(
    val ean: String? = null,
    val bitmap: Bitmap? = null,
    val disclaimer: String? = null
) : Obnetia {
    override fun areItemsTheSame(other: Obnetia) = other is EanObnetia && ean == other.ean
}
