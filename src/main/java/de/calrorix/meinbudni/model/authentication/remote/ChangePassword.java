/*
 * Request body that Gson turns into oldPassword and newPassword keys, both fixed at construction.
 */
package de.calrorix.meinbudni.model.authentication.remote;

import com.google.gson.annotations.SerializedName;

public class ChangePassword {

    @SerializedName("oldPassword")
    private String mOldPassword;

    @SerializedName("newPassword")
    private String mNewPassword;

    public ChangePassword(String oldPassword, String newPassword) {
        this.mOldPassword = oldPassword;
        this.mNewPassword = newPassword;
    }
}
