package de.calrorix.meinbudni.model.common

import java.util.Date

/**
 * An item on the shopping list has changed.
 *
 * @param shoppingListChangeType The type of change.
 * @param collectable The changed item on the user's shopping list.
 * @param productCount The updated count of items on the user's shopping list.
 * @param shouldNotifyUser Whether the user should be notified about this change.
 */
data class ShoppingListChange(
    val shoppingListChangeType: ShoppingListChangeType,
    val collectable: Collectable,
    val productCount: Int,
    val shouldNotifyUser: Boolean,
    val checkedDate: Date?,
) {

    enum class ShoppingListChangeType {
        /**
         * CHECK_PRODUCT and UNCHECK_PRODUCT mark toggling an item's checked state on the list.
         */
        ADD_PRODUCT, DELETE_PRODUCT, UPDATE_PRODUCT, CHECK_PRODUCT, UNCHECK_PRODUCT
    }
}
