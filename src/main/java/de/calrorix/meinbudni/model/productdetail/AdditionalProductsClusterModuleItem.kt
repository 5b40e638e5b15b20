/*
 * Holds a list of priced products, and any two instances count as the same item whatever products
 * they hold.
 */
package de.calrorix.meinbudni.model.productdetail

import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.Obnetia

data class AdditionalProductsClusterModuleItem(
    val products: List<PricedProduct>
) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is AdditionalProductsClusterModuleItem
    }
}
