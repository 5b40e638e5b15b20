/*
 * Card id with a partner flag, either built by the constructor or filled by Gson from the cardId
 * and isPartner keys.
 */
package de.calrorix.meinbudni.model.onboarding.remote;

import com.google.gson.annotations.SerializedName;

public class CardInformation {

    @SerializedName("cardId")
    private String mCardId;

    @SerializedName("isPartner")
    private boolean mPartner;

    public CardInformation(String cardId, boolean partner) {
        this.mCardId = cardId;
        this.mPartner = partner;
    }

    public String getCardId() {
        return mCardId;
    }

    public boolean isPartner() {
        return mPartner;
    }
}
