/*
 * Runs the coupon table's SQL through a SqlDriver. Read methods build Query objects whose cursor
 * lambda reads columns by position, decodes the two dates through the adapters and passes the six
 * values to a mapper. Each no-mapper overload supplies a mapper that builds CouponEntity. Write
 * methods run a statement, then notify listeners of the coupon table, so every listening query
 * here is told to re-run after any write, whichever rows it changed.
 */
package app.coupon

import app.coupon.CouponEntity.CouponEntityAdapter
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import org.threeten.bp.LocalDate

class CouponQueriesImpl(
  driver: SqlDriver,
  private val couponEntityAdapter: CouponEntityAdapter,
) : TransacterImpl(driver) {
  /**
   * Indices 0 to 5 match the mapper's parameters in column order, and each !! throws if a column
   * comes back null.
   */
  public fun <T: Any> selectAll(mapper: (
    id: Long,
    uuid: String,
    coupon_code: String,
    valid_from: LocalDate,
    valid_to: LocalDate,
    is_active: Long,
  ) -> T): Query<T> = Query(-1435017163, arrayOf("acardoCouponEntity"),
      driver, "Coupon.sq", "selectAll", """
  |SELECT *
  |FROM acardoCouponEntity
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      couponEntityAdapter.valid_fromAdapter.decode(cursor.getLong(3)!!),
      couponEntityAdapter.valid_toAdapter.decode(cursor.getLong(4)!!),
      cursor.getLong(5)!!
    )
  }

  public fun selectAll(): Query<CouponEntity> = selectAll { id, uuid, coupon_code, valid_from, valid_to,
      is_active ->
    CouponEntity(
      id,
      uuid,
      coupon_code,
      valid_from,
      valid_to,
      is_active
    )
  }

  /**
   * Same mapping as selectAll, keeping only rows whose is_active equals 1, so a row holding 0 or 2
   * is left out.
   */
  public fun <T: Any> selectAllActive(mapper: (
    id: Long,
    uuid: String,
    coupon_code: String,
    valid_from: LocalDate,
    valid_to: LocalDate,
    is_active: Long,
  ) -> T): Query<T> = Query(1940787099, arrayOf("acardoCouponEntity"),
      driver, "Coupon.sq", "selectAllActive", """
  |SELECT *
  |FROM acardoCouponEntity
  |WHERE is_active = 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      couponEntityAdapter.valid_fromAdapter.decode(cursor.getLong(3)!!),
      couponEntityAdapter.valid_toAdapter.decode(cursor.getLong(4)!!),
      cursor.getLong(5)!!
    )
  }

  public fun selectAllActive(): Query<CouponEntity> = selectAllActive { id, uuid, coupon_code, valid_from,
      valid_to, is_active ->
    CouponEntity(
      id,
      uuid,
      coupon_code,
      valid_from,
      valid_to,
      is_active
    )
  }

  /**
   * The lambda calls its second parameter uuid_ so it does not shadow the method's uuid, and it
   * receives the value read from the row.
   */
  public fun selectForUUID(uuid: String): Query<CouponEntity> = selectForUUID(uuid) { id, uuid_, coupon_code,
      valid_from, valid_to, is_active ->
    CouponEntity(
      id,
      uuid_,
      coupon_code,
      valid_from,
      valid_to,
      is_active
    )
  }

  /**
   * Uses ForUuidQuery so the query keeps the uuid and binds it again on each execution.
   */
  public fun <T: Any> selectForUUID(uuid: String, mapper: (
    id: Long,
    uuid: String,
    coupon_code: String,
    valid_from: LocalDate,
    valid_to: LocalDate,
    is_active: Long,
  ) -> T): Query<T> = ForUuidQuery(uuid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      couponEntityAdapter.valid_fromAdapter.decode(cursor.getLong(3)!!),
      couponEntityAdapter.valid_toAdapter.decode(cursor.getLong(4)!!),
      cursor.getLong(5)!!
    )
  }

  /**
   * Sets is_active on every row with the given uuid; if none matches, nothing changes but
   * listeners are still notified.
   */
  public fun setActive(
    is_active: Long,
    uuid: String,
  ) {
    driver.execute(-1192876273, """
    |UPDATE acardoCouponEntity SET is_active = ?
    |WHERE uuid = ?
    """.trimMargin(), 2) {
      bindLong(0, is_active)
      bindString(1, uuid)
    }
    notifyQueries(-1192876273) { emit ->
      emit("acardoCouponEntity")
    }
  }

  public fun deleteAll() {
    // WHERE 1 holds for every row, so this empties the table.
    driver.execute(306524423, """DELETE FROM acardoCouponEntity
        |WHERE 1""".trimMargin(), 0)
    notifyQueries(306524423) { emit ->
      emit("acardoCouponEntity")
    }
  }

  /**
   * Compares encoded Long values with a strict less-than, so a row whose valid_to encodes to the
   * same value as date is kept.
   */
  public fun deleteExpired(date: LocalDate) {
    driver.execute(-1444660177, """DELETE FROM acardoCouponEntity
        |WHERE valid_to < ?""".trimMargin(), 1) {
          val valid_toAdapter = couponEntityAdapter.valid_toAdapter
      bindLong(0, valid_toAdapter.encode(date))
    }
    notifyQueries(-1444660177) { emit ->
      emit("acardoCouponEntity")
    }
  }

  /**
   * entity.id is never bound, so the id in the passed entity is not written.
   */
  public fun insert(entity: CouponEntity) {
    driver.execute(281806095, """
    |INSERT INTO acardoCouponEntity(uuid, coupon_code, valid_from, valid_to, is_active)
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin(), 5) {
          val valid_toAdapter = couponEntityAdapter.valid_toAdapter
          val valid_fromAdapter = couponEntityAdapter.valid_fromAdapter
      bindString(0, entity.uuid)
      bindString(1, entity.coupon_code)
      bindLong(2, valid_fromAdapter.encode(entity.valid_from))
      bindLong(3, valid_toAdapter.encode(entity.valid_to))
      bindLong(4, entity.is_active)
    }
    notifyQueries(281806095) { emit ->
      emit("acardoCouponEntity")
    }
  }

  /**
   * Listens on the whole coupon table, so writes to rows with other uuids also reach its
   * listeners.
   */
  private inner class ForUuidQuery<out T : Any>(
    public val uuid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("acardoCouponEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("acardoCouponEntity", listener = listener)
    }

    /**
     * Runs the SELECT each time it is called, binding the stored uuid, and hands the cursor to the
     * caller's mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      return driver.executeQuery(-255039336, """
      |SELECT *
      |FROM acardoCouponEntity
      |WHERE uuid = ?
      """.trimMargin(), mapper, 1) {
        bindString(0, uuid)
      }
    }

    override fun toString(): String = "Coupon.sq:selectForUUID"
  }
}
