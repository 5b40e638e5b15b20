/*
 * Response counterpart holding the echoed Bon and its BonReturn status; each is left null if its
 * key is absent from the JSON.
 */
package de.calrorix.meinbudni.model.account.remote;

import com.google.gson.annotations.SerializedName;

public class SalesReceiptResult {

    @SerializedName("bon")
    private Bon mBon;

    @SerializedName("bon_return")
    private BonReturn mBonReturn;

    public Bon getBon() {
        return mBon;
    }

    public BonReturn getBonReturn() {
        return mBonReturn;
    };
}
