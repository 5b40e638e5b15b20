/*
 * Holds the privacy center's colour settings in four optional groups: category, consent-row
 * element, button and general colours. Every value is the string given in the configuration and is
 * returned unchanged; nothing here parses or checks it. A group or a colour that is absent reads
 * as null, and callers must take null as keeping the app theme's colour.
 */
package configuration;

/**
 * The privacy center's colours ("#RRGGBB"); any part left out keeps the app theme's colours.
 */
public class ThemeConfig {
    /**
     * Null when the configuration has no category colours; the same holds for the three groups
     * below.
     */
    private CategoryTheme categoryTheme;
    private ElementTheme elementTheme;
    private ButtonTheme buttonTheme;
    private GeneralTheme generalTheme;

    public CategoryTheme getCategoryTheme() {
        return categoryTheme;
    }

    /** The consent rows of the category and vendor screens. */
    public ElementTheme getElementStyle() {
        return elementTheme;
    }

    public ButtonTheme getButtonTheme() {
        return buttonTheme;
    }

    public GeneralTheme getGeneralTheme() {
        return generalTheme;
    }

    /**
     * Colours of one consent row: its background, its border and its text.
     */
    public static class ElementTheme {
        private String backgroundColor;
        private String borderColor;
        private String textColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getTextColor() {
            return textColor;
        }
    }

    public static class ButtonTheme {
        // the buttons once they can be used
        private String primaryColor;
        // accept and refuse before the home screen was scrolled to the end
        private String secondaryColor;
        private String backgroundColor;
        private String textColor;
        /**
         * Kept apart from GeneralTheme's link colour; neither falls back to the other here.
         */
        private String linkColor;

        public String getPrimaryColor() {
            return primaryColor;
        }

        public String getSecondaryColor() {
            return secondaryColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getLinkColor() {
            return linkColor;
        }
    }

    public static class GeneralTheme {
        private String linkColor;
        private String accentColor;

        public String getLinkColor() {
            return linkColor;
        }

        public String getAccentColor() {
            return accentColor;
        }
    }
}
