/*
 * Exposes the coupon database as an interface whose companion gets the schema and builds instances
 * through database helpers keyed on this interface class.
 */
package app.coupon

import app.coupon.CouponEntity.CouponEntityAdapter
import database.newInstance
import database.schema
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

interface CouponDatabase {
  val couponQueries: CouponQueriesImpl

  companion object {
    val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = CouponDatabase::class.schema

    /**
     * Needs the adapter because coupon queries convert date columns through it.
     */
    operator fun invoke(
      driver: SqlDriver,
      couponEntityAdapter: CouponEntityAdapter,
    ): CouponDatabase = CouponDatabase::class.newInstance(driver, couponEntityAdapter)
  }
}
