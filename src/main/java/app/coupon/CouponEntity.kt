package app.coupon

import org.threeten.bp.g_2
import query.ColumnValueAdapter

/**
 * is_active is a Long flag; the active query treats only 1 as active.
 */
data class CouponEntity(
  val id: Long,
  val uuid: String,
  val coupon_code: String,
  val valid_from: g_2,
  val valid_to: g_2,
  val is_active: Long,
) {
  class CouponEntityAdapter(
    val valid_fromAdapter: ColumnValueAdapter<g_2, Long>,
    val valid_toAdapter: ColumnValueAdapter<g_2, Long>,
  )

  /**
   * Prints all fields including coupon_code, under a name that differs from the class name.
   */
  override fun toString(): String =
      "AcardoCouponEntity(id=$id, uuid=$uuid, coupon_code=$coupon_code, valid_from=$valid_from, valid_to=$valid_to, is_active=$is_active)"
}
