package de.calrorix.meinbudni.model.shoppinglist

import com.google.gson.annotations.SerializedName
import org.threeten.bp.h_2

data class ProductPayLoad(
    @SerializedName("articleId")
        val productId: Long,
    @SerializedName("count")
        override val count: Int,
    @SerializedName ("checked")
        override val checkedTime: h_2?=null
) : ShoppingListPayload {
    companion object {
        /**
         * This is the type tag for payloads that refer to an article by its productId.
         */
        const val TYPE = "ARTICLE_REFERENCE"
    }
}
