/*
 * Wraps an email address for JSON exchange, together with an info text and a default flag stored
 * as a string.
 */
package de.calrorix.meinbudni.model.account.remote;

import com.google.gson.annotations.SerializedName;

public class Email {

    @SerializedName("emailInfo")
    private String mEmailInfo;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("isDefault")
    private String mIsDefault;

    /**
     * New instances are marked default with "1", and the info text stays null.
     */
    public Email(String email) {
        mEmail = email;
        mIsDefault = "1";
    }

    public String getEmail() {
        return mEmail;
    }

    public String getEmailInfo() {
        return mEmailInfo;
    }

    public String getIsDefault() {
        return mIsDefault;
    }
}
