package items

import de.belrenia.sco.lib.BranchOfferData
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * One product row of the self-checkout cart; editMode tells whether the row offers its delete icon.
 */
data class ShoppingCartItem(val product: BranchOfferData, val editMode: Boolean) : Obnetia {

    // The same product stays the same row when only the edit mode changes.
    override fun areItemsTheSame(other: Obnetia): Boolean = other is ShoppingCartItem && product == other.product
}
