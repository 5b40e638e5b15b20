/*
 * Gson fills token from the JSON key "token"; when that key is absent it stays null.
 */
package optin;

import com.google.gson.annotations.SerializedName;

/** Answer of the SO1 opt-in customer lookup: the token that identifies the customer there. */
public class OptInResponse {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
