package de.calrorix.meinbudni.ui.service;

/**
 * Sub-graph of the application graph for the Service screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface ServiceComponent {
}
