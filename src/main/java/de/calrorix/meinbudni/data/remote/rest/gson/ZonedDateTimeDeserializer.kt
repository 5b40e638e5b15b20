/*
 * Reads and writes ZonedDateTime as ISO zoned strings for Gson. Reading goes through the public
 * companion parse, which turns bad input into a logged null instead of an exception.
 */
package de.calrorix.meinbudni.data.remote.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import logging.Logger
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.lang.reflect.Type

class ZonedDateTimeDeserializer: JsonDeserializer<ZonedDateTime>, JsonSerializer<ZonedDateTime> {
    companion object {
        /**
         * Any failure is caught, passed to Logger.instance.d, and returned as null. For example,
         * "2022-08-28" fails because it has neither a time nor a zone.
         */
        fun parse(dateTimeString: String): ZonedDateTime? = runCatching {
            ZonedDateTime.parse(dateTimeString, DateTimeFormatter.ISO_ZONED_DATE_TIME)
        }.getOrElse {
            Logger.instance.d(it, "Parse error in zonedDateTime")
            null
        }
    }
    /**
     * The nullable return lets a malformed value land as null in its field instead of failing the
     * whole object.
     */
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ZonedDateTime? = parse(json.asString)

    /**
     * Written in the form parse reads.
     */
    override fun serialize(src: ZonedDateTime, type: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(DateTimeFormatter.ISO_ZONED_DATE_TIME.format(src))
}
