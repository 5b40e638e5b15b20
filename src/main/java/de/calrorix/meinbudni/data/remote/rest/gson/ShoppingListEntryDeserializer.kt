/*
 * Chooses the entry type from the payload alone, then lets Gson decode that payload into the
 * matching payload class.
 */
package de.calrorix.meinbudni.data.remote.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import de.calrorix.meinbudni.model.shoppinglist.FreeTextPayLoad
import de.calrorix.meinbudni.model.shoppinglist.ProductPayLoad
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListEntry
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListFreeTextEntry
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListProductEntry
import java.lang.reflect.Type

/**
 * Reads a shopping list entry as a product entry when its payload names an article, else as a
 * free-text entry (the types the sync tells apart).
 */
class ShoppingListEntryDeserializer : JsonDeserializer<ShoppingListEntry<*>> {
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ShoppingListEntry<*> {
        // The entry must carry a payload object. Only that payload is read here, and the entry's
        // other fields are not decoded.
        val payload = json.asJsonObject.get("payload")
        val articleId = payload.asJsonObject.get("articleId")
        // Only a missing articleId or JSON null counts as free text. For example, {"articleId":
        // null} gives a free-text entry, while {"articleId": 0} still gives a product entry.
        return if (articleId != null && !articleId.isJsonNull) {
            ShoppingListProductEntry(context.deserialize(payload, ProductPayLoad::class.java))
        } else {
            ShoppingListFreeTextEntry(context.deserialize(payload, FreeTextPayLoad::class.java))
        }
    }
}
