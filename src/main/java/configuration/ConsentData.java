/*
 * Read-only text holder split into two nested groups: Labels for the buttons and the link text,
 * and Descriptions for the header, the section titles and the body. No field is assigned within
 * these classes, so absent text stays null.
 */
package configuration;

/**
 * The home screen's texts: the button labels and the section titles and description.
 */
public class ConsentData {
    private Labels labels;
    private Descriptions descriptions;

    /**
     * Null when the labels group is absent, so a chained label getter would then throw.
     */
    public Labels getLabels() {
        return labels;
    }

    public Descriptions getDescriptions() {
        return descriptions;
    }

    /**
     * Static nested classes can be created without an enclosing ConsentData instance.
     */
    public static class Labels {
        private String acceptLabel;
        private String rejectLabel;
        private String settingsLabel;
        private String moreLabel;

        public String getAcceptLabel() {
            return acceptLabel;
        }

        public String getRejectLabel() {
            return rejectLabel;
        }

        public String getSettingsLabel() {
            return settingsLabel;
        }

        /** The part of a section title that links to the vendor screen. */
        public String getMoreLabel() {
            return moreLabel;
        }
    }

    public static class Descriptions {
        private String headerTitle;
        private String purposesTitle;
        private String featuresTitle;
        private String vendorsTitle;
        private String dataTitle;
        private String descriptionText;

        public String getHeaderTitle() {
            return headerTitle;
        }

        public String getPurposesTitle() {
            return purposesTitle;
        }

        public String getFeaturesTitle() {
            return featuresTitle;
        }

        public String getVendorsTitle() {
            return vendorsTitle;
        }

        public String getDataTitle() {
            return dataTitle;
        }

        public String getDescriptionText() {
            return descriptionText;
        }
    }
}
