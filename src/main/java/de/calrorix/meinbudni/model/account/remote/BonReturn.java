/*
 * Status of a receipt submission, filled by Gson from return_code and return_text.
 */
package de.calrorix.meinbudni.model.account.remote;

import com.google.gson.annotations.SerializedName;

public class BonReturn {

    @SerializedName("return_code")
    private int mReturnCode;

    @SerializedName("return_text")
    private String mReturnText;

    public int getReturnCode() {
        return mReturnCode;
    }

    public String getReturnText() {
        return mReturnText;
    }

    /**
     * Maps the raw code to the enum. Codes outside 0 to 9 become UNKNOWN, and a missing key leaves
     * the int at 0, which maps to SUCCESS.
     */
    public SalesReceiptReturnCode getSalesReceiptReturnCode() {
        return SalesReceiptReturnCode.getSalesReceiptReturnCode(mReturnCode);
    }
}
