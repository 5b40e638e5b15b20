/*
 * Title list item; any two count as the same row, whatever their resource ids.
 */
package app.tortenia

import de.calrorix.meinbudni.model.common.Obnetia

data class TorteNiaTitleObnetia(
    val titleResId: Int,
    val subtitleResId: Int
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is TorteNiaTitleObnetia
}
