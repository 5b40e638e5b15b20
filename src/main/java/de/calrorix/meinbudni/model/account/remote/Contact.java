/*
 * Contact details keyed by customerId, email, phone and mobilePhone. Only the email has a getter,
 * so the other values travel solely through JSON serialisation.
 */
package de.calrorix.meinbudni.model.account.remote;

import com.google.gson.annotations.SerializedName;

public class Contact {

    @SerializedName("customerId")
    private String mCustomerId;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("mobilePhone")
    private String mMobilePhone;

    public Contact(String customerId, String email, String phone, String mobilePhone) {
        mCustomerId = customerId;
        mEmail = email;
        mPhone = phone;
        mMobilePhone = mobilePhone;
    }

    public String getEmail() {
        return mEmail;
    }
}
