package de.calrorix.meinbudni.ui.main;

/**
 * Clicks on a guidance teaser: its button opens the search by name and facet value, its info link
 * opens the link URL.
 */
public interface LinkListener {
    void onLinkClicked(String name, String facetValue);
    void onInfoLinkClicked(String url, String title);
}
