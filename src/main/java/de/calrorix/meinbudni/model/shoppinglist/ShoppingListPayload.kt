package de.calrorix.meinbudni.model.shoppinglist

import org.threeten.bp.LocalDateTime

/**
 * checkedTime is nullable, so a payload may have none.
 */
interface ShoppingListPayload {
    val checkedTime: LocalDateTime?
    val count : Int
}
