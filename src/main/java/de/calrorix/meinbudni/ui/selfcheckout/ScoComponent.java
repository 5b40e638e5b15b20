package de.calrorix.meinbudni.ui.selfcheckout;

/**
 * Sub-graph of the application graph for the Sco screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface ScoComponent {
}
