/*
 * Reads coupon timestamps for Gson as a zone-less LocalDateTime in day-first German form; it has
 * no writing side.
 */
package de.calrorix.meinbudni.data.remote.rest.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.lang.reflect.Type
import java.util.Locale

class CouponDateTimeDeserializer: JsonDeserializer<LocalDateTime> {
    companion object {}

    /**
     * A non-string element or text off this pattern throws, and the formatter is built anew on
     * every call.
     */
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): LocalDateTime {
        // Example: 28.08.2022 06:13:33
        return LocalDateTime.parse(
            json.asString,
            DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss", Locale.GERMANY)
        )
    }
}
