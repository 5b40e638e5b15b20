package de.calrorix.meinbudni.ui.main;

/**
 * Sub-graph of the application graph for the Main screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface MainComponent {
}
