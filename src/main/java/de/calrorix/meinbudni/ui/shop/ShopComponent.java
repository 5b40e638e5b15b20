package de.calrorix.meinbudni.ui.shop;

/**
 * Sub-graph of the application graph for the Shop screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface ShopComponent {
}
