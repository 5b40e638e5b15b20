package de.calrorix.meinbudni.ui.main;

/**
 * Short and long clicks on a URL, each with its placement.
 */
public interface LinkListener {
    void onLinkClicked(String url, String placement);
    void onLinkLongClicked(String url, String placement);
}
