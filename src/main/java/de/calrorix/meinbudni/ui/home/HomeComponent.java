package de.calrorix.meinbudni.ui.home;

/**
 * Sub-graph of the application graph for the Home screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface HomeComponent {
}
