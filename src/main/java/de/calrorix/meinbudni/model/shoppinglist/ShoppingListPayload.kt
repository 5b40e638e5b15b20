package de.calrorix.meinbudni.model.shoppinglist

import org.threeten.bp.h_2

/**
 * checkedTime is nullable, so a payload may have none.
 */
interface ShoppingListPayload {
    val checkedTime: h_2?
    val count : Int
}
