/*
 * Wraps one payload; out-variance lets subtype entries be used as
 * ShoppingListEntry<ShoppingListPayload>.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

open class ShoppingListEntry<out T : ShoppingListPayload>(
        @SerializedName("payload")
        val payload: T
)
