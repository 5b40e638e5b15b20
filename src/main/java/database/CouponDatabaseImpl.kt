/*
 * Wires the coupon database for SQLDelight. Two extensions on CouponDatabase's class return the
 * schema and build an instance from a driver and the coupon entity adapter. Each instance shares
 * one driver between its transaction support and its coupon queries. Schema creates the single
 * coupon table at version 1, and migrate changes nothing.
 */
package database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.coupon.CouponDatabase
import app.coupon.CouponEntity
import app.coupon.CouponQueriesImpl
import kotlin.reflect.KClass

internal val KClass<CouponDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = CouponDatabaseImpl.Schema

internal fun KClass<CouponDatabase>.newInstance(driver: SqlDriver,
    couponEntityAdapter: CouponEntity.CouponEntityAdapter): CouponDatabase =
    CouponDatabaseImpl(driver, couponEntityAdapter)

private class CouponDatabaseImpl(
  driver: SqlDriver,
  couponEntityAdapter: CouponEntity.CouponEntityAdapter,
) : TransacterImpl(driver), CouponDatabase {
  // Queries and transactions use the same driver, so queries run inside transactions opened on
  // this database.
  override val couponQueries: CouponQueriesImpl = CouponQueriesImpl(driver, couponEntityAdapter)

  /**
   * The table the queries of Coupon.sq read and write; dates are stored as the Longs the entity
   * adapter encodes.
   */
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // The last argument is the number of bound parameters, none here; is_active is set to 0 when
      // an insert leaves it out.
      driver.execute(null, """
          |CREATE TABLE acardoCouponEntity (
          |  id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |  uuid TEXT NOT NULL,
          |  coupon_code TEXT NOT NULL,
          |  valid_from INTEGER NOT NULL,
          |  valid_to INTEGER NOT NULL,
          |  is_active INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Version 1 is the first version of this database, so there is nothing to migrate yet.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
