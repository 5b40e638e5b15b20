package helpers

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product

/**
 * Brings product rows in step with the shopping list after it changed.
 */
object ShoppingListPriceUpdater {

    /**
     * Each product of [weekProducts] that is on the list is replaced by its list entry from
     * [shoppingListProducts]; a list entry whose product has left the list goes back to the plain
     * product. Other rows stay as they are. The list, changed in place, goes to [onUpdated].
     */
    fun updatePrices(
        weekProducts: MutableList<Any>,
        shoppingListProducts: List<ShoppingListProduct>,
        shoppingListManager: ShoppingListManager,
        onUpdated: (List<Any>) -> Unit
    ) {
        val entries = shoppingListProducts.associateBy { it.id }
        for (index in weekProducts.indices) {
            val item = weekProducts[index] as? Product ?: continue
            val entry = entries[item.id]
            if (entry != null && shoppingListManager.isUncheckedProduct(item.id)) {
                weekProducts[index] = entry
            } else if (item is ShoppingListProduct) {
                weekProducts[index] = Product(item)
            }
        }
        onUpdated(weekProducts)
    }
}
