/*
 * Request body that Gson serializes to identify a customer by card id, date of birth and zip code
 * instead of a password. Each field is set once in the constructor.
 */
package de.calrorix.meinbudni.model.authentication.remote;

import com.google.gson.annotations.SerializedName;

public class AlternativeAuth {
    @SerializedName("zipcode")
    private final String mZipcode;
    @SerializedName("dateOfBirth")
    private final String mDateOfBirth;
    @SerializedName("cardId")
    private final String mCardId;
    /**
     * Fixed source id sent with every request.
     */
    @SerializedName("sourceId")
    private final int mSourceId;

    public AlternativeAuth(String cardId, String dateOfBirth, String zipcode) {
        this.mCardId = cardId;
        this.mDateOfBirth = dateOfBirth;
        this.mZipcode = zipcode;
        this.mSourceId = 2;
    }
}
