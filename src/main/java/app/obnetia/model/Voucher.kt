/*
 * Voucher entry keyed by EAN, with optional amount, validity time and Int title.
 */
package app.obnetia.model

import de.calrorix.meinbudni.model.common.Obnetia
import org.threeten.bp.LocalDateTime

data class Voucher(
    val ean: String,
    val amount: String?,
    val validity: LocalDateTime?,
    val title: Int?
) : Obnetia {

    /**
     * Vouchers sharing an EAN are one item even when amount or validity differ.
     */
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is Voucher && other.ean == ean
    }
}
