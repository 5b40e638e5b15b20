/*
 * List model of the gifts row, bundling three GiftItem entries with two user flags. The generated
 * equals compares all of them, so a change in any text or flag rebinds the row. areItemsTheSame
 * still treats old and new as the same item.
 */
package app.galmerix

import de.calrorix.meinbudni.model.common.Obnetia

/**
 * The baby club's three presents (welcome gift, coupons, bonus points) with the user's state that
 * decides between the register button and the partner hint. Only one gifts row is expected, so any
 * two count as the same item.
 */
data class TorteNiaGifts(
    val bbgift: GiftItem,
    val coupons: GiftItem,
    val bonusPoints: GiftItem,
    val isTrustedNetwork: Boolean,
    val isLoggedIn: Boolean,
) : Obnetia {

    /**
     * Identity is by type only; content changes are left to the data class's equals.
     */
    override fun areItemsTheSame(other: Obnetia) = other is TorteNiaGifts
}

/**
 * One present: its texts and icon. With isSwapped the icon stands on the right; asteriskText is the
 * footnote shown under the description.
 */
data class GiftItem(
    val headline: String,
    val description: String,
    val imageResId: Int,
    val showAsterisk: Boolean = false,
    val asteriskText: String? = null,
    val isSwapped: Boolean = false,
)
