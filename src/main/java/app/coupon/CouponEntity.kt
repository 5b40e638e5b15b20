/*
 * Holds one coupon row with its validity dates as LocalDate values.
 */
package app.coupon

import app.cash.sqldelight.ColumnAdapter
import org.threeten.bp.LocalDate

data class CouponEntity(
  val id: Long,
  val uuid: String,
  val coupon_code: String,
  val valid_from: LocalDate,
  val valid_to: LocalDate,
  val is_active: Long,
) {
  /**
   * Carries the two column adapters that convert the date fields to and from their stored Long
   * form.
   */
  class CouponEntityAdapter(
    val valid_fromAdapter: ColumnAdapter<LocalDate, Long>,
    val valid_toAdapter: ColumnAdapter<LocalDate, Long>,
  )

  override fun toString(): String =
      "AcardoCouponEntity(id=$id, uuid=$uuid, coupon_code=$coupon_code, valid_from=$valid_from, valid_to=$valid_to, is_active=$is_active)"
}
