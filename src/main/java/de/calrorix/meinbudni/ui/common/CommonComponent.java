package de.calrorix.meinbudni.ui.common;

/**
 * Sub-graph of the application graph for the Common screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface CommonComponent {
}
