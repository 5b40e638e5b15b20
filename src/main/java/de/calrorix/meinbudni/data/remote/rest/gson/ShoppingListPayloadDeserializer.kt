package de.calrorix.meinbudni.data.remote.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import de.calrorix.meinbudni.model.shoppinglist.FreeTextPayLoad
import de.calrorix.meinbudni.model.shoppinglist.ProductPayLoad
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListPayload
import java.lang.reflect.Type

/**
 * Reads a shopping list entry's payload as a product when it names an article, else as free text.
 */
class ShoppingListPayloadDeserializer : JsonDeserializer<ShoppingListPayload> {
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ShoppingListPayload {
        val articleId = json.asJsonObject.get("articleId")
        val payloadType = if (articleId != null && !articleId.isJsonNull) ProductPayLoad::class.java else FreeTextPayLoad::class.java
        return context.deserialize(json, payloadType)
    }
}
