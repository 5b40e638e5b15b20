package app.coupon

import app.coupon.CouponEntity.CouponEntityAdapter
import database.newInstance
import database.schema
import util.result.DatabaseDriver
import util.result.DatabaseSchema

interface CouponDatabase {
  fun couponQueries(): CouponQueriesImpl

  companion object {
    /**
     * Built on each access, not cached in the companion.
     */
    val Schema: DatabaseSchema
      get() = CouponDatabase::class.schema

    /**
     * Both valid_from and valid_to adapters must be given; the queries rely on them to read and
     * write dates.
     */
    operator fun invoke(
      driver: DatabaseDriver,
      couponEntityAdapter: CouponEntityAdapter,
    ): CouponDatabase = CouponDatabase::class.newInstance(driver, couponEntityAdapter)
  }
}
