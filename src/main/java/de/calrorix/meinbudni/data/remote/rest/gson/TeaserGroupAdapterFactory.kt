/*
 * Lets Gson decode a polymorphic teaser group. The adapter reads each JSON object into a tree,
 * looks up its "type" string in SUBCLASSES and hands the tree to Gson's ordinary adapter for that
 * class. Writing serialises by the value's runtime class, so subclass fields are kept.
 */
package de.calrorix.meinbudni.data.remote.rest.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import de.calrorix.meinbudni.model.common.DisclaimerEntry
import de.calrorix.meinbudni.model.startpage.remote.CampaignGroup
import de.calrorix.meinbudni.model.startpage.remote.ContentGroup
import de.calrorix.meinbudni.model.startpage.remote.GuidanceGroup
import de.calrorix.meinbudni.model.startpage.remote.LoginTeaser
import de.calrorix.meinbudni.model.startpage.remote.PartnerGroup
import de.calrorix.meinbudni.model.startpage.remote.ProductGroup
import de.calrorix.meinbudni.model.startpage.remote.SustainableProductsGroup
import de.calrorix.meinbudni.model.startpage.remote.TeaserGroup
import de.calrorix.meinbudni.model.startpage.remote.TorteNiaGroup

/**
 * Reads a TeaserGroup as the subclass its "type" field names; an unknown type stays a plain
 * TeaserGroup.
 */
class TeaserGroupAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only exact requests for TeaserGroup are handled here. For any other type, including a
        // subclass requested directly, returning null makes Gson try its next factory.
        if (type.rawType != TeaserGroup::class.java) return null
        val elements = gson.getAdapter(JsonElement::class.java)
        // Kept because inside the object expression below, this would name the anonymous adapter,
        // not the factory.
        val factory = this
        return object : TypeAdapter<TeaserGroup>() {
            override fun write(out: JsonWriter, value: TeaserGroup?) {
                if (value == null) out.nullValue()
                else (gson.getDelegateAdapter(factory, TypeToken.get(value.javaClass)) as TypeAdapter<TeaserGroup>).write(out, value)
            }

            override fun read(reader: JsonReader): TeaserGroup? {
                // Buffering the whole element lets the "type" field be found wherever it sits
                // among the keys.
                val json = elements.read(reader)
                // Arrays and primitives decode to null. A JSON null never reaches this point
                // because nullSafe handles it.
                if (json == null || !json.isJsonObject) return null
                val kind = json.asJsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
                // A missing, non-primitive or unlisted type looks up null or an unknown key, and
                // either case falls back to TeaserGroup itself.
                val subclass = SUBCLASSES[kind] ?: TeaserGroup::class.java
                // getDelegateAdapter skips this factory, so decoding as plain TeaserGroup does not
                // loop back here.
                return gson.getDelegateAdapter(factory, TypeToken.get(subclass)).fromJsonTree(json)
            }
        }.nullSafe() as TypeAdapter<T>
    }

    companion object {
        /**
         * Every value must be a TeaserGroup subclass. DisclaimerEntry fits this only because the
         * map's type demands it.
         */
        private val SUBCLASSES: Map<String?, Class<out TeaserGroup>> = mapOf(
            TeaserGroup.TYPE_PRODUCT_GROUP to ProductGroup::class.java,
            TeaserGroup.TYPE_CAMPAIGN_GROUP to CampaignGroup::class.java,
            TeaserGroup.TYPE_GUIDANCE_GROUP to GuidanceGroup::class.java,
            TeaserGroup.TYPE_PARTNER_GROUP to PartnerGroup::class.java,
            TeaserGroup.TYPE_SUSTAINABLE_PRODUCTS_GROUP to SustainableProductsGroup::class.java,
            TeaserGroup.TYPE_BABY_CLUB to TorteNiaGroup::class.java,
            TeaserGroup.TYPE_LOGIN_TEASER to LoginTeaser::class.java,
            TeaserGroup.TYPE_CONTENT_GROUP to ContentGroup::class.java,
            TeaserGroup.TYPE_FINE_PRINT to DisclaimerEntry::class.java
        )
    }
}
