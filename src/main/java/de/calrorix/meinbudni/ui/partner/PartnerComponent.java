package de.calrorix.meinbudni.ui.partner;

/**
 * Sub-graph of the application graph for the Partner screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface PartnerComponent {
}
