/*
 * List model of the footer row. equals compares the shop, so a different shop rebinds the row,
 * while areItemsTheSame keeps it as one item.
 */
package app.peldarel

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.shop.remote.BelreniaShop

/**
 * The footer row under the order: names the shop the products are reserved in. Only one footer is
 * expected, so any two footers are the same item.
 */
data class PeldaRelFooterItem(val product: BelreniaShop) : Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is PeldaRelFooterItem
}
