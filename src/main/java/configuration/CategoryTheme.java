/*
 * Holds three colour strings for reading only: nothing in the class assigns them, so each getter
 * gives null unless the fields were filled from outside.
 */
package configuration;

/**
 * Colours ("#RRGGBB") of the home screen's section blocks and the purpose details.
 */
public class CategoryTheme {
    private String backgroundColor;
    private String strokeColor;
    private String textColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
