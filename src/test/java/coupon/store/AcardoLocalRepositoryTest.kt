/*
 * Runs the SQLDelight coupon repository against a real SQLite database under Robolectric. It
 * checks that the active flag set by updateCouponUsed survives a second saveCoupons, and that
 * getAllCoupons lists only active coupons. The database is built with a date adapter, so validity
 * dates round-trip as LocalDate.
 */
package coupon.store

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.coupon.CouponDatabase
import app.coupon.CouponEntity
import de.calrorix.meinbudni.model.coupon.AcardoCoupon
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AcardoLocalRepositoryTest {

    /**
     * Stores a LocalDate as days since 1970-01-01, so 2024-01-01 encodes to 19723 and decodes back
     * unchanged; it serves both valid_from and valid_to.
     */
    private object EpochDays : ColumnAdapter<LocalDate, Long> {
        override fun decode(databaseValue: Long): LocalDate = LocalDate.ofEpochDay(databaseValue)
        override fun encode(value: LocalDate): Long = value.toEpochDay()
    }

    /**
     * Passing null as the name makes AndroidSqliteDriver open an unnamed in-memory SQLite
     * database, so each test instance starts empty.
     */
    private val repository = AcardoLocalRepository(
        CouponDatabase(
            AndroidSqliteDriver(CouponDatabase.Schema, RuntimeEnvironment.getApplication(), null),
            CouponEntity.CouponEntityAdapter(EpochDays, EpochDays),
        )
    )

    private fun coupon(uuid: String) = AcardoCoupon(
        uuid = UUID.fromString(uuid), couponCode = "2400$uuid".take(12),
        startDate = "2024-01-01", endDate = "2024-12-31"
    )

    /** An activated coupon stays active when the coupons are saved again; deactivating lists it no more. */
    @Test
    fun activationSurvivesSavingAgain() = runBlocking {
        val a = coupon("00000000-0000-0000-0000-00000000000a")
        val b = coupon("00000000-0000-0000-0000-00000000000b")
        repository.saveCoupons(listOf(a, b))
        // Freshly saved coupons are inactive, and getAllCoupons lists only active ones, so it
        // returns nothing here.
        assertEquals(emptyList<CouponEntity>(), repository.getAllCoupons())

        repository.updateCouponUsed(b, true)
        repository.saveCoupons(listOf(a, b))
        val active = repository.getAllCoupons()
        assertEquals(listOf(b.uuid.toString()), active.map { it.uuid })
        assertEquals(LocalDate.of(2024, 1, 1), active.single().valid_from)
        assertEquals(LocalDate.of(2024, 12, 31), active.single().valid_to)
        // There are two entries after saving the same two coupons twice, so saving again added no
        // rows.
        assertEquals(2, repository.getCouponCount().size)

        repository.updateCouponUsed(b, false)
        assertEquals(0L, repository.getCouponByUuid(b)!!.is_active)
        assertEquals(emptyList<CouponEntity>(), repository.getAllCoupons())
    }
}
