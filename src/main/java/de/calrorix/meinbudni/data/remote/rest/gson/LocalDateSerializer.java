/*
 * Converts ThreeTen LocalDate values to and from JSON strings in dot-separated day, month, year
 * form. Day and month take two digits and the year four, and one shared formatter serves both
 * directions.
 */
package de.calrorix.meinbudni.data.remote.rest.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class LocalDateSerializer implements JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {

    /**
     * DateTimeFormatter is immutable and thread-safe, so one static instance can serve every call.
     */
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    @Override
    public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Input that does not match the pattern throws DateTimeParseException.
        return LocalDate.parse(json.getAsString(), DATE_FORMATTER);
    }

    @Override
    public JsonElement serialize(LocalDate src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(DATE_FORMATTER.format(src));
    }
}
