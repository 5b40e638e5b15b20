package de.calrorix.meinbudni.ui.map;

/**
 * Sub-graph of the application graph for the Map screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface MapComponent {
}
