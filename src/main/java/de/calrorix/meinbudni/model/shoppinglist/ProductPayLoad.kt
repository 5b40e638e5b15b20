/*
 * Shopping-list payload that refers to an article through its JSON "articleId", with a count and
 * an optional checked time.
 */
package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

data class ProductPayLoad(
    @SerializedName("articleId")
        val productId: Long,
    @SerializedName("count")
        override val count: Int,
    @SerializedName ("checked")
        override val checkedTime: ZonedDateTime?=null
) : ShoppingListPayload {
    companion object {
        const val TYPE = "ARTICLE_REFERENCE"
    }
}
