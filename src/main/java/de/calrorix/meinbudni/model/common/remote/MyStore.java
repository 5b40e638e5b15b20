/*
 * Store id and card id exchanged as JSON. The constructor sets only the store id, so the card id
 * stays null unless Gson fills it.
 */
package de.calrorix.meinbudni.model.common.remote;

import com.google.gson.annotations.SerializedName;

public class MyStore {

    @SerializedName("myStoreId")
    private int mMyStoreId;

    @SerializedName("cardId")
    private String mCardId;

    public MyStore(int storeId) {
        this.mMyStoreId = storeId;
    }

    public String getCardId() {
        return mCardId;
    }

    public int getMyStoreId() {
        return mMyStoreId;
    }
}
