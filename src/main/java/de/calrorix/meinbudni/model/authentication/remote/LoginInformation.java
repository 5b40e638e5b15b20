/*
 * Holds credentials in final fields, so an instance never changes after it is built. Gson writes
 * the fields under the fixed keys set by SerializedName.
 */
package de.calrorix.meinbudni.model.authentication.remote;

import com.google.gson.annotations.SerializedName;

/** Email and password sent to the login-information endpoint when registering online. */
public class LoginInformation {
    @SerializedName("email")
    private final String email;
    @SerializedName("password")
    private final String password;

    /**
     * Neither value is checked. By default Gson leaves out a null field.
     */
    public LoginInformation(final String email, final String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
