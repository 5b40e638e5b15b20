/*
 * Carries a receipt id and its time, both as plain strings, for Gson.
 */
package de.calrorix.meinbudni.model.account.remote

import com.google.gson.annotations.SerializedName

class SalesReceiptInput(
    @SerializedName("receiptId")
    val receiptId: String,
    @SerializedName("time")
    val time: String
)
