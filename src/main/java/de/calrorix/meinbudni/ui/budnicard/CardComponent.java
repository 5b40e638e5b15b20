package de.calrorix.meinbudni.ui.budnicard;

/**
 * Sub-graph of the application graph for the Card screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface CardComponent {
}
