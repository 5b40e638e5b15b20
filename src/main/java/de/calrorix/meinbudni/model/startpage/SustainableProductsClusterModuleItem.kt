/*
 * Start page module item with a headline, a subline and a product list.
 */
package de.calrorix.meinbudni.model.startpage

import de.calrorix.meinbudni.model.common.Obnetia
import de.calrorix.meinbudni.model.common.remote.Product

data class SustainableProductsClusterModuleItem(
    val headline: String?,
    val subline: String?,
    val products: List<Product>?
) : Obnetia {
    /**
     * Matches on headline alone, so items with different products but equal headlines, or two null
     * headlines, count as the same.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean =
        other is SustainableProductsClusterModuleItem && headline == other.headline
}
