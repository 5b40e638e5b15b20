/*
 * Request body carrying a single email address, which Gson serializes under the key email.
 */
package de.calrorix.meinbudni.model.onboarding.remote;

import com.google.gson.annotations.SerializedName;

public class EmailRegistration {
    @SerializedName("email")
    private String mEmail;

    public EmailRegistration(String email) {
        mEmail = email;
    }

    public String getEMail() {
        return mEmail;
    }
}
