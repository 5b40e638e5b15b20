package app.time

import app.cash.sqldelight.ColumnAdapter
import org.threeten.bp.LocalDate

/**
 * Stores a date column as a Long: the date's epoch day.
 */
object EpochMillisAdapter : ColumnAdapter<LocalDate, Long> {
    override fun decode(databaseValue: Long) = fromEpochMillis(databaseValue)
    override fun encode(value: LocalDate) = toEpochMillis(value)

    fun fromEpochMillis(millis: Long): LocalDate {
        return LocalDate.ofEpochDay( millis)
    }

    fun toEpochMillis(value: LocalDate): Long {
        return value.toEpochDay()
    }
}
