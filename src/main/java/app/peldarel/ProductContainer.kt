/*
 * Product row data with a count and a price; two containers are the same item when their product
 * ids match.
 */
package app.peldarel

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product

data class ProductContainer(val product: Product, val count: Int, val price: Int) : Obnetia {

    override fun areItemsTheSame(other: Obnetia) = other is ProductContainer && product.id == other.product.id
}
