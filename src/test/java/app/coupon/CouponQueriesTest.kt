/*
 * Checks the SQLDelight coupon queries against a fresh SQLite database for each test instance,
 * with both date columns stored as day counts through EpochDays. Each test inserts coupons made by
 * coupon(), then reads them back through the select queries after setActive or deleteExpired has
 * changed the rows.
 */
package app.coupon

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class CouponQueriesTest {

    /**
     * Maps a LocalDate to its epoch-day count and back, so 2024-01-01 is stored as 19723.
     */
    private object EpochDays : ColumnAdapter<LocalDate, Long> {
        override fun decode(databaseValue: Long): LocalDate = LocalDate.ofEpochDay(databaseValue)
        override fun encode(value: LocalDate): Long = value.toEpochDay()
    }

    /**
     * A null database name gives an in-memory database, and JUnit builds a new instance for every
     * test, so no rows carry over between tests.
     */
    private val queries = CouponDatabase(
        AndroidSqliteDriver(CouponDatabase.Schema, RuntimeEnvironment.getApplication(), null),
        CouponEntity.CouponEntityAdapter(EpochDays, EpochDays),
    ).couponQueries

    /**
     * Every coupon is valid from 2024-01-01, and its code is the uuid appended to a fixed prefix,
     * so "b" gets "24000000b".
     */
    private fun coupon(uuid: String, validTo: LocalDate) =
        CouponEntity(0, uuid, "24000000$uuid", LocalDate.of(2024, 1, 1), validTo, 0)

    /** Stored coupons come back whole; only activated ones are listed as active. */
    @Test
    fun activatedCouponsAreListedAsActive() {
        queries.insert(coupon("a", LocalDate.of(2024, 12, 31)))
        queries.insert(coupon("b", LocalDate.of(2024, 12, 31)))
        assertEquals(emptyList<CouponEntity>(), queries.selectAllActive().executeAsList())

        // setActive takes the flag first and the uuid second.
        queries.setActive(1, "b")
        val active = queries.selectAllActive().executeAsList()
        assertEquals(listOf("b"), active.map { it.uuid })
        assertEquals(LocalDate.of(2024, 12, 31), active.single().valid_to)
        assertEquals("24000000b", active.single().coupon_code)
        // selectAll still returns both rows, because the active filter only narrows
        // selectAllActive.
        assertEquals(2, queries.selectAll().executeAsList().size)

        queries.setActive(0, "b")
        assertEquals(0L, queries.selectForUUID("b").executeAsOne().is_active)
        // An unknown uuid yields null through executeAsOneOrNull rather than an exception.
        assertNull(queries.selectForUUID("c").executeAsOneOrNull())
    }

    /** Coupons that ended before the date go; one ending on the date stays. */
    @Test
    fun expiredCouponsAreDeleted() {
        queries.insert(coupon("old", LocalDate.of(2024, 3, 31)))
        queries.insert(coupon("today", LocalDate.of(2024, 4, 1)))
        queries.deleteExpired(LocalDate.of(2024, 4, 1))
        assertEquals(listOf("today"), queries.selectAll().executeAsList().map { it.uuid })
    }
}
