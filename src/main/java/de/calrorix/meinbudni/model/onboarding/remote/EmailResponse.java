/*
 * Email address data read from JSON. The isDefault flag is kept as a String, not a boolean.
 */
package de.calrorix.meinbudni.model.onboarding.remote;

import com.google.gson.annotations.SerializedName;

public class EmailResponse {
    @SerializedName("email")
    private String mEmail;

    @SerializedName("emailInfo")
    private String mEmailInfo;

    @SerializedName("isDefault")
    private String mIsDefault;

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
