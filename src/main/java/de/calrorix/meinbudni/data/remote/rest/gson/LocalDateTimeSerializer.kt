/*
 * Converts LocalDateTime to and from ISO-8601 JSON strings for Gson. Both directions share one
 * formatter that matches letters in any case, so whatever serialize writes, deserialize can read
 * back.
 */
package de.calrorix.meinbudni.data.remote.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import java.lang.reflect.Type

class LocalDateTimeSerializer : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    /**
     * Built on first use, then reused by every later call in both directions.
     */
    private val formatter: Lazy<DateTimeFormatter> = lazy {
        createFormatter()
    }

    /**
     * A literal 'Z' sits in an optional section after the date-time: writing adds it, reading takes
     * the text with or without it.
     */
    private fun createFormatter(): DateTimeFormatter {
        return DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .optionalStart()
            .appendLiteral('Z')
            .optionalEnd()
            .toFormatter()
    }

    private fun getFormatter() = formatter.value

    override fun serialize(src: LocalDateTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Example: 2022-08-28T06:13:33 becomes "2022-08-28T06:13:33Z".
        val formatted = getFormatter().format(src)
        return context.serialize(formatted)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDateTime {
        // The Z is accepted but ignored, so it does not shift the time. Any other offset, such as
        // +02:00, fails to parse.
        return LocalDateTime.parse(json.asJsonPrimitive.asString, getFormatter())
    }
}
