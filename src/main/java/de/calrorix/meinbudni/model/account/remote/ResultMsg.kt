/*
 * Gson model for the result code and exit message of an account operation. Codes arrive as numeric
 * strings matched through SerializedName, and number holds the same values for use in code.
 */
package de.calrorix.meinbudni.model.account.remote

import com.google.gson.annotations.SerializedName

data class ResultMsg(
    @SerializedName("result")
    val result: Code = Code.UnknownError,
    @SerializedName("exit_message")
    val exitMessage: String = ""
) {
    /**
     * number is vararg so that one constant can list several codes.
     */
    enum class Code(vararg val number: Int) {
        @SerializedName("0")
        OK(0),
        @SerializedName("10")
        InvalidPromotionalCode(10),
        @SerializedName("20")
        InvalidCustomerNumber(20),
        /**
         * alternate lets Gson read both "30" and "31" as this one constant, which matches its two
         * numbers.
         */
        @SerializedName("30", alternate = ["31"])
        CustomerAlreadyRegistered(30, 31),
        @SerializedName("40")
        CustomerCannotLogIn(40),
        @SerializedName("98")
        UnexpectedEnd(98),
        @SerializedName("99")
        UnknownException(99),
        @SerializedName("100")
        UnknownError(100);
    }
}
