package de.calrorix.meinbudni.ui.shopselection;

/**
 * Sub-graph of the application graph for the ShopSelection screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface ShopSelectionComponent {
}
