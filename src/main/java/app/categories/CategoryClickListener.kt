/*
 * A single callback; what a tap does is left to the implementer.
 */
package app.categories

import de.calrorix.meinbudni.model.common.ProductCategory

/**
 * Told when a category row (a product category or the offers entry) is tapped.
 */
interface CategoryClickListener {
    fun onCategoryClicked(category: ProductCategory)
}
