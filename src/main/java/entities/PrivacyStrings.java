/*
 * Carries fourteen label texts for the category and vendor screens. Each is a private field read
 * through a getter, and the class has neither a constructor with arguments nor setters, so a label
 * that nothing writes into the field reads as null. Callers that show a label should allow for
 * that null.
 */
package entities;

/**
 * The labels of the category and vendor screens.
 */
public class PrivacyStrings {
    /**
     * Each getter returns only its own field; no label falls back to another when missing.
     */
    private String switchLabel;
    private String requiredLabel;
    private String moreLabel;
    private String legalesLabel;
    private String relatedVendorsLabel;
    private String saveLabel;
    private String disabledLabel;
    private String selectedLabel;
    private String availableLabel;
    private String customLabel;
    private String monthsLabel;
    private String daysLabel;
    private String hoursLabel;
    private String secondsLabel;

    public String getSwitchLabel() {
        return switchLabel;
    }

    public String getRequiredLabel() {
        return requiredLabel;
    }

    public String getMoreLabel() {
        return moreLabel;
    }

    public String getLegalesLabel() {
        return legalesLabel;
    }

    public String getRelatedVendorsLabel() {
        return relatedVendorsLabel;
    }

    public String getSaveLabel() {
        return saveLabel;
    }

    public String getDisabledLabel() {
        return disabledLabel;
    }

    public String getSelectedLabel() {
        return selectedLabel;
    }

    public String getAvailableLabel() {
        return availableLabel;
    }

    public String getCustomLabel() {
        return customLabel;
    }

    public String getMonthsLabel() {
        return monthsLabel;
    }

    public String getDaysLabel() {
        return daysLabel;
    }

    public String getHoursLabel() {
        return hoursLabel;
    }

    public String getSecondsLabel() {
        return secondsLabel;
    }
}
