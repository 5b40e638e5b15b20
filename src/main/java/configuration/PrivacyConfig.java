/*
 * Read-only configuration of the privacy center: the category, vendor, theme and home-screen data,
 * plus nested holders for the texts and the button order. Getters return the stored objects
 * themselves, so changing a returned list changes this configuration. No field is assigned within
 * the class, so absent objects stay null and absent flags read false.
 */
package configuration;

import java.util.List;

import entities.ConsentCategory;
import entities.PrivacyStrings;
import entities.VendorConsent;

/**
 * The privacy center's configuration (read from JSON by ConsentCore): the categories and vendors,
 * the texts, the button order and the theme.
 */
public class PrivacyConfig {
    private List<ConsentCategory> categories;
    private List<VendorConsent> vendors;
    private PrivacyTexts texts;
    private ButtonOrder buttonOrder;
    /**
     * The category screen passes this theme to each of its description rows.
     */
    private ThemeConfig theme;
    private ConsentData consentData;
    // the home screen with its sections first, then the category and vendor screens
    private boolean multiScreen;
    // the privacy center can't be left with the back button
    private boolean locked;
    private boolean showPurposesHeader;

    public List<ConsentCategory> getCategories() {
        return categories;
    }

    public List<VendorConsent> getVendors() {
        return vendors;
    }

    public PrivacyTexts getTexts() {
        return texts;
    }

    public ButtonOrder getButtonOrder() {
        return buttonOrder;
    }

    public ThemeConfig getTheme() {
        return theme;
    }

    public ConsentData getConsentData() {
        return consentData;
    }

    public boolean isMultiScreen() {
        return multiScreen;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isShowPurposesHeader() {
        return showPurposesHeader;
    }

    /**
     * Groups the three text sets; any of them is null when absent.
     */
    public static class PrivacyTexts {
        private HeaderTexts headers;
        private VendorTexts vendorTexts;
        private PrivacyStrings privacyStrings;

        public HeaderTexts getHeaders() {
            return headers;
        }

        public VendorTexts getVendorTexts() {
            return vendorTexts;
        }

        /**
         * The category screen takes its save button label from here.
         */
        public PrivacyStrings getPrivacyStrings() {
            return privacyStrings;
        }
    }

    /** The text rows above the category list. */
    public static class HeaderTexts {
        private String title;
        private String freeText;
        private String subtitle;
        private String thirdPartyText;

        public String getTitle() {
            return title;
        }

        public String getFreeText() {
            return freeText;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getThirdPartyText() {
            return thirdPartyText;
        }
    }

    /** The texts of the vendor screen's rows and their details. */
    public static class VendorTexts {
        private String purposesTitle;
        private String storageTitle;
        private String cookieStorageLabel;
        private String otherStorageLabel;
        private String durationLabel;
        private String packagesLabel;
        private String legalesLabel;
        private String vendorLinkLabel;

        public String getPurposesTitle() {
            return purposesTitle;
        }

        public String getStorageTitle() {
            return storageTitle;
        }

        public String getCookieStorageLabel() {
            return cookieStorageLabel;
        }

        public String getOtherStorageLabel() {
            return otherStorageLabel;
        }

        public String getDurationLabel() {
            return durationLabel;
        }

        public String getPackagesLabel() {
            return packagesLabel;
        }

        public String getLegalesLabel() {
            return legalesLabel;
        }

        public String getVendorLinkLabel() {
            return vendorLinkLabel;
        }
    }

    /** The home screen's buttons by name ("AcceptAll", "RefuseAll", "Detail"), left to right. */
    public static class ButtonOrder {
        /**
         * Names are plain strings, so an unknown name or a repeated one is not rejected here.
         */
        private List<String> order;

        /**
         * The list itself is returned, so changing it changes this configuration's order.
         */
        public List<String> getOrder() {
            return order;
        }
    }
}
