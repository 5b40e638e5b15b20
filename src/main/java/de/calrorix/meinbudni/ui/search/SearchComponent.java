package de.calrorix.meinbudni.ui.search;

/**
 * Sub-graph of the application graph for the Search screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface SearchComponent {
}
