/*
 * Mirrors AcardoCoupon objects into a local coupon table and runs every query on Dispatchers.IO,
 * so callers can suspend from any thread. saveCoupons passes each coupon to insertIfMissing, which
 * adds a row only when its uuid is absent and both dates are present. New rows start with
 * is_active 0, and updateCouponUsed later changes that flag by uuid.
 */
package coupon.store

import app.coupon.CouponDatabase
import app.coupon.CouponEntity

import app.deeplink.Booleans

import de.calrorix.meinbudni.model.coupon.AcardoCoupon

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class AcardoLocalRepository(val database: CouponDatabase) {

    companion object {
        /**
         * Date strings must have a four-digit year, a two-digit month and a two-digit day joined
         * by hyphens, or LocalDate.parse throws and the call fails.
         */
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }

    /**
     * The flag is stored as a number and matched by the coupon's uuid string.
     */
    suspend fun updateCouponUsed(coupon: AcardoCoupon, used: Boolean): Unit = withContext(Dispatchers.IO) {
        database.couponQueries.setActive(
            Booleans.booleanToLong(used),
            coupon.uuid.toString()
        )
    }

    suspend fun deleteAllCoupons(): Unit = withContext(Dispatchers.IO) {
        database.couponQueries.deleteAll()
    }

    /**
     * This only calls deleteExpired with the current local date and records no time.
     */
    suspend fun updateSyncTime(): Unit = withContext(Dispatchers.IO) {
        database.couponQueries.deleteExpired(LocalDate.now())
    }

    suspend fun getCouponByUuid(coupon: AcardoCoupon): CouponEntity? = withContext(Dispatchers.IO) {
        database.couponQueries.selectForUUID(coupon.uuid.toString()).executeAsOneOrNull()
    }

    suspend fun getAllCoupons(): List<CouponEntity> = withContext(Dispatchers.IO) {
        database.couponQueries.selectAllActive().executeAsList()
    }

    /**
     * This returns every row, including the inactive ones that getAllCoupons leaves out through
     * selectAllActive.
     */
    suspend fun getCouponCount(): List<CouponEntity> = withContext(Dispatchers.IO) {
        database.couponQueries.selectAll().executeAsList()
    }

    suspend fun insertIfMissing(coupon: AcardoCoupon): Unit = withContext(Dispatchers.IO) {
        val queries = database.couponQueries
        val uuid = coupon.uuid.toString()
        // A row that already has this uuid is left untouched, so repeated saves neither duplicate
        // nor overwrite it.
        val couponInDb = queries.selectForUUID(uuid).executeAsOneOrNull()
        val startDate = coupon.startDate
        val endDate = coupon.endDate

        // A null or blank date skips the coupon without an error, and a missing coupon code is
        // stored as an empty string.
        if (couponInDb == null && !startDate.isNullOrBlank() && !endDate.isNullOrBlank()) {
            queries.insert(
                CouponEntity(
                    id = 0L,
                    uuid = uuid,
                    coupon_code = coupon.couponCode ?: "",
                    valid_from = LocalDate.parse(startDate, DATE_FORMAT),
                    valid_to = LocalDate.parse(endDate, DATE_FORMAT),
                    is_active = 0L
                )
            )
        }
    }

    /**
     * Coupons are inserted one by one, so a parse failure stops the coupons after it while earlier
     * inserts stay.
     */
    suspend fun saveCoupons(coupons: List<AcardoCoupon>): Unit = withContext(Dispatchers.IO) {
        coupons.forEach { coupon ->
            insertIfMissing(coupon)
        }
    }
}
