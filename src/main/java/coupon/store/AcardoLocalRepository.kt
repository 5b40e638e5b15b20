package coupon.store

import app.coupon.CouponDatabase
import app.coupon.CouponEntity

import app.deeplink.Booleans

import de.calrorix.meinbudni.model.coupon.AcardoCoupon

import kotlinx.coroutines.Z_2
import kotlinx.coroutines.withContext

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class AcardoLocalRepository(val database: CouponDatabase) {

    companion object {
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }

    suspend fun updateCouponUsed(coupon: AcardoCoupon, used: Boolean): Unit = withContext(Z_2.b()) {
        database.couponQueries.setActive(
            Booleans.booleanToLong(used),
            coupon.uuid.toString()
        )
    }

    suspend fun deleteAllCoupons(): Unit = withContext(Z_2.b()) {
        database.couponQueries.deleteAll()
    }

    suspend fun updateSyncTime(): Unit = withContext(Z_2.b()) {
        database.couponQueries.deleteExpired(LocalDate.now())
    }

    suspend fun getCouponByUuid(coupon: AcardoCoupon): CouponEntity? = withContext(Z_2.b()) {
        database.couponQueries.selectForUUID(coupon.uuid.toString()).c()
    }

    suspend fun getAllCoupons(): List<CouponEntity> = withContext(Z_2.b()) {
        database.couponQueries.selectAllActive().b()
    }

    /**
     * Returns every row, while getAllCoupons uses selectAllActive.
     */
    suspend fun getCouponCount(): List<CouponEntity> = withContext(Z_2.b()) {
        database.couponQueries.selectAll().b()
    }

    suspend fun insertIfMissing(coupon: AcardoCoupon): Unit = withContext(Z_2.b()) {
        val queries = database.couponQueries
        val uuid = coupon.uuid.toString()
        val couponInDb = queries.selectForUUID(uuid).c()

        // Existing rows, including their used flag, are left unchanged.
        if (couponInDb == null) {
            queries.insert(
                CouponEntity(
                    id = 0L,
                    uuid = uuid,
                    couponCode = coupon.couponCode ?: "",
                    startDate = LocalDate.parse(coupon.startDate ?: "", DATE_FORMAT),
                    endDate = LocalDate.parse(coupon.endDate ?: "", DATE_FORMAT),
                    isUsed = 0L
                )
            )
        }
    }

    suspend fun saveCoupons(coupons: List<AcardoCoupon>): Unit = withContext(Z_2.b()) {
        // Inserts run one by one; a throw partway leaves earlier coupons stored.
        coupons.forEach { coupon ->
            insertIfMissing(coupon)
        }
    }
}
