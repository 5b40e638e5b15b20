/*
 * Maps each return code to a string resource with an exhaustive when, so a new enum constant fails
 * to compile until it gets a message. UNKNOWN falls back to the general error text, and nothing is
 * shown without a context.
 */
package helpers

import android.content.Context
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.account.remote.SalesReceiptReturnCode

/**
 * The message shown for a receipt registration that came back with [SalesReceiptReturnCode].
 */
object ReceiptMessages {

    /**
     * JvmStatic lets Java call this on the class itself instead of through INSTANCE.
     */
    @JvmStatic
    fun receiptReturnMessage(context: Context?, returnCode: SalesReceiptReturnCode): String {
        val messageRes = when (returnCode) {
            SalesReceiptReturnCode.SUCCESS -> R.string.sales_receipt_return_success
            SalesReceiptReturnCode.NOT_FOUND -> R.string.sales_receipt_return_not_found
            SalesReceiptReturnCode.ALREADY_REGISTERED -> R.string.sales_receipt_return_already_registered
            SalesReceiptReturnCode.IN_PROCESSING -> R.string.sales_receipt_return_in_processing
            SalesReceiptReturnCode.INVALID_BARCODE_LENGTH -> R.string.sales_receipt_return_invalid_barcode_length
            SalesReceiptReturnCode.REGISTERED_FOR_DIFFERENT_CUSTOMER -> R.string.sales_receipt_return_different_customer
            SalesReceiptReturnCode.EMPLOYEE_CARD -> R.string.sales_receipt_return_employee_card
            SalesReceiptReturnCode.TECHNICAL_PROBLEM -> R.string.sales_receipt_return_technical_problem
            SalesReceiptReturnCode.NON_NUMERIC_BARCODE -> R.string.sales_receipt_return_non_numeric_barcode
            SalesReceiptReturnCode.INPUT_ERROR -> R.string.sales_receipt_return_input_error
            SalesReceiptReturnCode.UNKNOWN -> R.string.general_error
        }
        // A null context gives an empty string instead of a message.
        return context?.getString(messageRes).orEmpty()
    }
}
