/*
 * Card item whose identity rests only on the card number, with an optional barcode bitmap.
 */
package de.calrorix.meinbudni.model.common.remote

import android.graphics.Bitmap
import de.calrorix.meinbudni.model.common.Obnetia
import app.config.CardNumber

data class CardBarcode(
        val card: CardNumber
): Obnetia {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it; starts null.
     */
    var barcode: Bitmap? = null
    override fun areItemsTheSame(other: Obnetia) = other is CardBarcode && card == other.card
}
