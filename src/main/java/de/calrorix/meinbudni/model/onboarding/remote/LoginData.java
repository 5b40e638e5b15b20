/*
 * Login response fields read from JSON. Only the email has a getter, so emailId and isDefault are
 * stored but not exposed.
 */
package de.calrorix.meinbudni.model.onboarding.remote;

import com.google.gson.annotations.SerializedName;

public class LoginData {
    @SerializedName("emailId")
    private String mEmailId;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("isDefault")
    private String mIsDefault;

    public String getEmail() {
        return mEmail;
    }
}
