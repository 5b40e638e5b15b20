package app.privacy;

import java.util.Map;

/**
 * Told by ConsentCore when the stored consent changes.
 */
public interface ConsentListener {
    /**
     * Every stored consent, "PRIVACY_CAT_&lt;id&gt;" and "PRIVACY_VEN_&lt;id&gt;" mapped to "1" (given) or
     * "0" (refused).
     */
    void onChanged(Map<String, String> consents);

    /** The stored consent was cleared. */
    void onReset();
}
