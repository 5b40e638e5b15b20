/*
 * Request body that nests a Bon under the "bon" key, built from a barcode and a card number.
 */
package de.calrorix.meinbudni.model.account.remote;

import com.google.gson.annotations.SerializedName;

public class SalesReceipt {

    @SerializedName("bon")
    private Bon mBon;

    public SalesReceipt(String barcode, String cardNumber) {
        mBon = new Bon(barcode,cardNumber);
    }

    public Bon getBon() {
        return mBon;
    }
}
