/*
 * A Gson body with a single boolean, serialized under the key copy.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName

data class ShoppingListLeavePostBody(
        @SerializedName("copy")
        val copy: Boolean
)
