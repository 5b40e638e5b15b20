/*
 * Holds two fine-print texts from JSON and selects one of them for display.
 */
package de.calrorix.meinbudni.model.common.remote;

import com.google.gson.annotations.SerializedName;

public class FinePrint {

    @SerializedName("finePrintPrivate")
    private String mFinePrintPrivate;

    @SerializedName("finePrintPublic")
    private String mFinePrintPublic;

    public String getFinePrintText(boolean isLoggedIn, boolean isPrivateAllowed) {
        // Falls back to the public text when the user is not logged in, when private text is not
        // allowed, or when no private text was sent.
        if (isLoggedIn && isPrivateAllowed && mFinePrintPrivate != null) {
            return mFinePrintPrivate;
        } else {
            return mFinePrintPublic;
        }
    }
}
