/*
 * Card id and partner flag filled from JSON; only the card id has a getter.
 */
package de.calrorix.meinbudni.model.onboarding.remote;

import com.google.gson.annotations.SerializedName;

public class Card {

    @SerializedName("cardId")
    private String mCardId;

    @SerializedName("isPartner")
    private boolean mIsPartner;

    public String getCardId() {
        return mCardId;
    }
}
