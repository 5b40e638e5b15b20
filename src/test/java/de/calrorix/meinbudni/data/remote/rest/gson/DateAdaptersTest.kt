/*
 * Checks three Gson adapters on a Gson that has only those registered, so each assertion shows one
 * adapter reading or writing. LocalDateTime is read with or without a trailing Z and written with
 * one. ZonedDateTime needs an offset and turns a string without one into null instead of an error.
 * The discount type is matched by its discountType text.
 */
package de.calrorix.meinbudni.data.remote.rest.gson

import com.google.gson.GsonBuilder
import de.calrorix.meinbudni.model.common.remote.SO1CampaignDiscountType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class DateAdaptersTest {

    private val gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeSerializer())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeDeserializer())
        .registerTypeAdapter(SO1CampaignDiscountType::class.java, SO1CampaignDiscountTypeDeserializer())
        .create()

    @Test
    fun localDateTimeReadsWithAndWithoutZoneAndWritesTheZ() {
        val expected = LocalDateTime.of(2021, 3, 5, 10, 15, 30)
        assertEquals(expected, gson.fromJson("\"2021-03-05T10:15:30\"", LocalDateTime::class.java))
        assertEquals(expected, gson.fromJson("\"2021-03-05T10:15:30Z\"", LocalDateTime::class.java))
        // The written form ends in Z, which the same adapter reads back to the same value.
        assertEquals("\"2021-03-05T10:15:30Z\"", gson.toJson(expected))
    }

    @Test
    fun zonedDateTimeNeedsAZoneAndIsNullWithout() {
        assertEquals(
            ZonedDateTime.of(2021, 3, 5, 10, 15, 30, 0, ZoneOffset.ofHours(1)),
            gson.fromJson("\"2021-03-05T10:15:30+01:00\"", ZonedDateTime::class.java)
        )
        // Without an offset the result is null, not an exception.
        assertNull(gson.fromJson("\"2021-03-05T10:15:30\"", ZonedDateTime::class.java))
    }

    @Test
    fun discountTypeMatchesExactlyAndUnknownIsNull() {
        // Using the first constant keeps the test valid whatever constants exist; its discountType
        // text maps back to it.
        val known = SO1CampaignDiscountType.values().first()
        assertEquals(known, gson.fromJson("\"${known.discountType}\"", SO1CampaignDiscountType::class.java))
        assertNull(gson.fromJson("\"no-such-discount\"", SO1CampaignDiscountType::class.java))
    }
}
