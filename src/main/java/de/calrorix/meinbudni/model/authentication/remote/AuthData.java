/*
 * Holds the customer id, customer type and token, which Gson fills from the JSON keys named in the
 * annotations. The setters let callers build or change the same data in code.
 */
package de.calrorix.meinbudni.model.authentication.remote;

import com.google.gson.annotations.SerializedName;

import de.calrorix.meinbudni.model.common.remote.CustomerType;

public class AuthData {

    /**
     * A field stays null when its JSON key is absent, because Gson then leaves it unset.
     */
    @SerializedName("customerId")
    private String mCustomerId;
    @SerializedName("customerType")
    private CustomerType mCustomerType;
    @SerializedName("token")
    private String mToken;

    public String getCustomerId() {
        return this.mCustomerId;
    }

    public CustomerType getCustomerType() {
        return this.mCustomerType;
    }

    public String getToken() {
        return this.mToken;
    }

    public void setCustomerId(String customerId) {
        this.mCustomerId = customerId;
    }

    public void setCustomerType(CustomerType customerType) {
        this.mCustomerType = customerType;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

}
