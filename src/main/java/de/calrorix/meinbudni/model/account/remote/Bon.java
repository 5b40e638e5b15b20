/*
 * Package-private receipt payload that pairs a barcode with a customer card number; its JSON keys
 * ean_128 and customer_number differ from the field names.
 */
package de.calrorix.meinbudni.model.account.remote;

import com.google.gson.annotations.SerializedName;

class Bon {

    @SerializedName("ean_128")
    private String mBarcode;

    @SerializedName("customer_number")
    private String mBelreniaCardNumber;

    Bon(String barcode, String cardNumber) {
        mBarcode = barcode;
        mBelreniaCardNumber = cardNumber;
    }

    public String getBarcode() {
        return mBarcode;
    }

    public String getBelreniaCardNumber() {
        return mBelreniaCardNumber;
    }
}
