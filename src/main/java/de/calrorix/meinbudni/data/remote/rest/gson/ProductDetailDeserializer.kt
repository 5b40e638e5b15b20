/*
 * Turns an article-detail JSON object into a ProductDetail. Gson decodes the nested product, and
 * both parts go to the constructor.
 */
package de.calrorix.meinbudni.data.remote.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import de.calrorix.meinbudni.model.common.remote.Product
import de.calrorix.meinbudni.model.productdetail.ProductDetail
import java.lang.reflect.Type

/**
 * An article's detail comes as {"product": {…}, "showPrice": true}; ProductDetail keeps the product
 * both as its parent and as its own field, so it is built through its constructor.
 */
class ProductDetailDeserializer : JsonDeserializer<ProductDetail> {
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ProductDetail {
        val detail = json.asJsonObject
        // The context decodes the product, so any adapter registered for Product applies. A
        // missing showPrice key gives false.
        return ProductDetail(
            context.deserialize<Product>(detail.get("product"), Product::class.java),
            detail.get("showPrice")?.asBoolean ?: false
        )
    }
}
