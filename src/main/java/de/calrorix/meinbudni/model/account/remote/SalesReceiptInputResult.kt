package de.calrorix.meinbudni.model.account.remote

import com.google.gson.annotations.SerializedName

/**
 * Answer to a receipt entered by hand (number and time): like SalesReceiptResult it carries the
 * bon_return block, also in the error body of a rejected receipt.
 */
class SalesReceiptInputResult(
    @SerializedName("bon_return")
    val bonReturn: BonReturn? = null
) {
    /** The return block, or null when the answer has none. */
    fun toReturnCode(): BonReturn? = bonReturn
}
