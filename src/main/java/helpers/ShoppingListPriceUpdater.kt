/*
 * Rewrites only the PricedProduct rows whose on-list flag disagrees with the shopping list,
 * building a new PricedProduct that keeps the promotion and the guidance flag. Rows that already
 * agree stay the same objects.
 */
package helpers

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.common.PricedProduct
import de.calrorix.meinbudni.model.common.ShoppingListProduct

/**
 * Brings product rows in step with the shopping list after it changed.
 */
object ShoppingListPriceUpdater {

    /**
     * Each priced product row of [weekProducts] is marked as on the list when it has an entry in
     * [shoppingListProducts] that is unchecked, and as off the list otherwise, as the product
     * teaser rows show it. Other rows stay as they are. The list, changed in place, goes to
     * [onUpdated].
     */
    fun updatePrices(
        weekProducts: MutableList<Any>,
        shoppingListProducts: List<ShoppingListProduct>,
        shoppingListManager: ShoppingListManager,
        onUpdated: (List<Any>) -> Unit
    ) {
        // Keyed by id so each row's check is a map lookup; with duplicate ids the last entry wins,
        // which is harmless since only presence counts.
        val entries = shoppingListProducts.associateBy { it.id }
        for (index in weekProducts.indices) {
            val item = weekProducts[index] as? PricedProduct ?: continue
            // Both must hold: an entry with the id and the manager reporting it unchecked, so a
            // checked-off entry counts as off the list.
            val listed = entries[item.id] != null && shoppingListManager.isUncheckedProduct(item.id)
            if (listed != item.isOnShoppingList) {
                // Replaced at its index, so the caller's list object itself changes.
                weekProducts[index] = PricedProduct(item, item.promotion, listed, item.showGuidanceSystem)
            }
        }
        onUpdated(weekProducts)
    }
}
