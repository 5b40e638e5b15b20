/*
 * Decides whether the consent prompt must be shown by comparing the stored privacy version with
 * ConsentCore's current one. Before ConsentCore is initialized that version is 0.
 */
package consent;

import android.content.Context;

/**
 * Tells whether the user still has to be asked for consent.
 */
public final class ConsentChecker {

    private ConsentChecker() {
    }

    /**
     * True when no consent was saved, or it was saved for another privacy version than the one
     * ConsentCore was initialized with.
     */
    public static boolean isConsentRequired(Context context) {
        return !ConsentCore.isSavedForVersion(ConsentCore.getInstance().getPrivacyVersion(), context);
    }
}
