/*
 * Free-text shopping-list payload with text, count and an optional checked time, plus a TYPE
 * constant naming this kind.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

data class FreeTextPayLoad(
    @SerializedName("text")
        val text: String?,
    @SerializedName("count")
        override val count: Int,
    @SerializedName ("checked")
        override val checkedTime: ZonedDateTime?=null
) : ShoppingListPayload {
    companion object {
        const val TYPE = "FREE_TEXT"
    }
}
