/*
 * A shared contract for entry payloads: an optional checked time and a count.
 */
package de.calrorix.meinbudni.model.shoppinglist

import org.threeten.bp.ZonedDateTime

interface ShoppingListPayload {
    val checkedTime: ZonedDateTime?
    val count : Int
}
