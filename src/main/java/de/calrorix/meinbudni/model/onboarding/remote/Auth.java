/*
 * Login credentials serialized to JSON as an identifier, a password and a fixed source id.
 */
package de.calrorix.meinbudni.model.onboarding.remote;

import com.google.gson.annotations.SerializedName;

public class Auth {

    /**
     * Source id sent with every Auth; RegistrationData uses it as well.
     */
    public static final int SOURCE_APP = 2;

    @SerializedName("identifier")
    private final String mIdentifier;
    @SerializedName("password")
    private final String mPassword;
    @SerializedName("sourceId")
    private final int mSourceId;

    public Auth(String identifier, String password) {
        this.mIdentifier = identifier;
        this.mPassword = password;
        this.mSourceId = SOURCE_APP;
    }

    /**
     * Equality and hashCode compare only identifier and password, with null equal to null. The
     * source id is left out because it is always SOURCE_APP.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            Auth auth = (Auth) other;

            if (mIdentifier != null ? !mIdentifier.equals(auth.mIdentifier) : auth.mIdentifier != null) {
                return false;
            }

            return mPassword != null ? mPassword.equals(auth.mPassword) : auth.mPassword == null;
        }
    }

    private static final int HASH = 31;

    @Override
    public int hashCode() {
        int result = mIdentifier != null ? mIdentifier.hashCode() : 0;
        // Combines the two hashes with the multiplier; for example, identifier hash 1 and password
        // hash 2 give 31*1+2 = 33.
        result = HASH * result + (mPassword != null ? mPassword.hashCode() : 0);
        return result;
    }
}
