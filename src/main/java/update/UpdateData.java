/*
 * Holds one update configuration as final values plus the acknowledged flag, which is the only
 * state that changes after construction. textsFor looks up the dialog texts by language, and each
 * Texts bundles a title, a message and two Buttons that carry only a label.
 */
package update;

import java.util.Locale;
import java.util.Map;

/**
 * The "appUpdate" part of the remote configuration: which version is current, how urgent the
 * update is ("mandatory", "recommended" or "ignore"), how often a recommended one is shown
 * ("once" or every time), where to get it and the dialog texts per language.
 */
public class UpdateData {
    private final String status;
    private final int versionCode;
    private final int minSdkVersion;
    private final String frequency;
    private final String storeUrl;
    private final Map<String, Texts> texts;
    /**
     * Starts false; only setAcknowledged changes it.
     */
    private boolean acknowledged;

    public UpdateData(String status, int versionCode, int minSdkVersion, String frequency,
                      String storeUrl, Map<String, Texts> texts) {
        this.status = status;
        this.versionCode = versionCode;
        this.minSdkVersion = minSdkVersion;
        this.frequency = frequency;
        this.storeUrl = storeUrl;
        this.texts = texts;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The status under the name the update dialogs use.
     */
    public String getUpdateType() {
        // Returns the same field as getStatus, so both names always agree.
        return status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    /**
     * True when a "recommended" update shown "once" was already seen for this version code.
     */
    public boolean isAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    /**
     * The texts for the locale's language, or null when the configuration has none for it.
     */
    public Texts textsFor(Locale locale) {
        // The map is keyed by bare language codes: Locale.GERMANY and new Locale("de", "AT") both
        // look up "de". The map must not be null.
        return texts.get(locale.getLanguage());
    }

    /**
     * Final fields set only by the constructor, so one Texts can be shared between dialogs.
     */
    public static class Texts {
        private final String title;
        private final String message;
        private final Button updateButton;
        private final Button cancelButton;

        public Texts(String title, String message, Button updateButton, Button cancelButton) {
            this.title = title;
            this.message = message;
            this.updateButton = updateButton;
            this.cancelButton = cancelButton;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public Button getUpdateButton() {
            return updateButton;
        }

        public Button getCancelButton() {
            return cancelButton;
        }
    }

    /**
     * Like Texts, immutable: the label is fixed at construction.
     */
    public static class Button {
        private final String label;

        public Button(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
